/*
 * Collects the string keys, integer codes and display-label tables for one family of decoder
 * cards, so other classes share one spelling of each key. Most status and control keys come in
 * pairs: a base key and a companion formed by appending "_INFO". Many groups are arrays whose
 * positions line up with integer constants declared nearby, such as the ERROR_* codes and the
 * alarm key arrays, so an array and its matching constants must be edited together. The String and
 * int fields are compile-time constants. The arrays, the Integer profile list and the number
 * format are built once, when the interface is initialized, and that step reads LEX and
 * MTProfileData at that moment.
 */
package com.briberia.densite.card.IRD.interfaces;

import com.briberia.densite.coreconstants.FrameSync_KEYS;
import com.briberia.densite.coreconstants.Probe_KEYS;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTProfileData;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * All fields are implicitly public, static and final. Because this interface extends
 * FrameSync_KEYS and Probe_KEYS, a class implementing it can use the constants of all three
 * without qualification. If a name were declared in both parent interfaces and not here, an
 * unqualified use of it would not compile because the reference is ambiguous; a declaration here
 * would hide both.
 */
public interface IRD3801_0089Interface extends FrameSync_KEYS, Probe_KEYS {

    /**
     * As a String literal this is a compile-time constant, so its value is copied into each class
     * that uses it. After editing any such literal, the classes that read it must be recompiled
     * too, or they keep the old text.
     */
    public static final String RESET_ALL = "aResetAll";


    // Rear types
    public final static int IRD_3801_REAR = 1;
    /**
     * With IRD_3801_REAR = 1 above, these codes line up with the rear-label arrays further down:
     * REAR_TYPES_IRD_38xx[IRD_3811_REAR] is "IRD-3811 Rear". Index 0 of those arrays is the
     * no-rear label, and no constant here names it.
     */
    public final static int IRD_3811_REAR = 2;
    /**
     * IRD_FULL = 3 picks the fourth and last entry of each rear-label array, so a fourth rear code
     * would need a new label in both arrays.
     */
    public final static int IRD_FULL = 3;

    // Port selection
    public static final int INPUT_SEL_INTERNAL = 0x00;
    /**
     * The input-selection codes run without gaps from 0x00 for the internal source to 0x05 for
     * automatic selection. The per-input status keys and the LABEL_IN_* strings further down are
     * declared in the same order as codes 1 to 4.
     */
    public static final int INPUT_SEL_ASI1 = 0x01;
    public static final int INPUT_SEL_ASI2 = 0x02;
    public static final int INPUT_SEL_ETH = 0x03;
    public static final int INPUT_SEL_TUNER = 0x04;
    /**
     * Each code is written out rather than counted, so adding an input elsewhere in this list does
     * not change AUTO's value of 5.
     */
    public final static int INPUT_SEL_AUTO = 0x05;

    // Card models, indexed by the CARD_MODEL_* constants
    public final static String[] CARD_MODELS = {"IRD-3811", "IRD-3801", "IRD-DEBUG", "IRD-3802", "IRD-3111", "IRD-3101"};
    /**
     * These are positions in CARD_MODELS, 0 to 5 with no gaps: CARD_MODELS[CARD_MODEL_3802] reads
     * CARD_MODELS[3], which is "IRD-3802". Any value outside 0..5 used as an index throws
     * ArrayIndexOutOfBoundsException.
     */
    public final static int CARD_MODEL_3811 = 0;
    public final static int CARD_MODEL_3801 = 1;
    /**
     * The debug entry sits at position 2 between real models, so comparing model codes numerically
     * does not follow the model numbers.
     */
    public final static int CARD_MODEL_DEBUG = 2;
    public final static int CARD_MODEL_3802 = 3;
    public final static int CARD_MODEL_3111 = 4;
    public final static int CARD_MODEL_3101 = 5;

    /**
     * Unlike the String constants, this array is built when the interface is initialized, by
     * reading positions 84 to 87 and 115 of LEX.GenericKeys. That array must then hold at least
     * 116 entries, or initialization fails with an exception.
     */
    public final static String[] USER_CONFIG_SEL_I = {LEX.GenericKeys[84], LEX.GenericKeys[85], LEX.GenericKeys[86], LEX.GenericKeys[87], LEX.GenericKeys[115]};
    /**
     * Built the same way from LEX.GenericKeys_RCP at the same five positions, so the two arrays
     * stay parallel entry for entry.
     */
    public final static String[] USER_CONFIG_SEL_RCP_I = {LEX.GenericKeys_RCP[84], LEX.GenericKeys_RCP[85], LEX.GenericKeys_RCP[86], LEX.GenericKeys_RCP[87], LEX.GenericKeys_RCP[115]};

    // Keys and Info keys

    public static final String _INFO = "_INFO";

    // Ethernet
    public static final String ETH_PORT_STATUS = "dETH_PORTStatus";
    /**
     * Most info keys follow this rule, base key plus the "_INFO" suffix, which here gives
     * "dETH_PORTStatus_INFO". Because the concatenation involves only constants, the result is
     * still a compile-time constant and is inlined like a literal.
     */
    public static final String ETH_PORT_STATUS_INFO = ETH_PORT_STATUS + _INFO;
    /**
     * The Keys and Cancel entries of a group take no _INFO companion. The baseband, UDC, analog
     * and optional Dolby groups below repeat this four-key shape with a different middle token.
     */
    public static final String ETH_PORT_KEY = "dETH_PORTKeys";
    public static final String ETH_PORT_CANCEL = "dETH_PORTCancel";

    // Baseband
    public static final String BaseBand_STATUS = "dBBStatus";
    /**
     * The baseband group yields "dBBStatus", "dBBStatus_INFO", "dBBKeys" and "dBBCancel", matching
     * the Ethernet group's shape.
     */
    public static final String BaseBand_STATUS_INFO = BaseBand_STATUS + _INFO;
    public static final String BaseBand_KEY = "dBBKeys";
    public static final String BaseBand_CANCEL = "dBBCancel";

    // UDC
    public static final String UDC_STATUS = "dUDCStatus";
    public static final String UDC_STATUS_INFO = UDC_STATUS + _INFO;
    public static final String UDC_KEY = "dUDCKeys";
    public static final String UDC_CANCEL = "dUDCCancel";

    // Analog
    public static final String ANALOG_STATUS = "dANALOGStatus";
    public static final String ANALOG_STATUS_INFO = ANALOG_STATUS + _INFO;
    public static final String ANALOG_KEY = "dANALOGKeys";
    public static final String ANALOG_CANCEL = "dANALOGCancel";

    // Dolby Optional Card
    public static final String DOLBY_OPT_STATUS = "dDolbyOptStatus";
    /**
     * The optional Dolby card group follows the same pattern, for example "dDolbyOptStatus_INFO"
     * for its info key.
     */
    public static final String DOLBY_OPT_STATUS_INFO = DOLBY_OPT_STATUS + _INFO;
    public static final String DOLBY_OPT_KEY = "dDolbyOptKeys";
    public static final String DOLBY_OPT_CANCEL = "dDolbyOptCancel";


    // Common Info Keys
    public static final String PROBE_STATUS_INFO = "dProbeStatus" + _INFO;
    /**
     * These info keys are built from base names that have no field of their own in this interface.
     * The base spelling exists only inside these expressions, so any other use needs it typed out
     * again.
     */
    public static final String VID_SELECT_TYPE_INPUT_INFO = "vSelectTypeIn" + _INFO;
    public static final String REF_ORIGIN_INFO = "avRefOrigin" + _INFO;
    public static final String URS_TYPE_INFO = "dUrsType" + _INFO;

    // Common Info Fields
    public static final String AVAIL_CHANNELS = "dAvailChannels";
    /**
     * From here on, fields usually pair a base key with its companion: AVAIL_CHANNELS_INFO reads
     * "dAvailChannels_INFO".
     */
    public static final String AVAIL_CHANNELS_INFO = AVAIL_CHANNELS + _INFO;
    public static final String SELECT_CHANNEL = "dSelectChannel";
    public static final String SELECT_CHANNEL_INFO = SELECT_CHANNEL + _INFO;
    /**
     * WANTED_CHANNEL has no _INFO companion declared here, unlike the selected-channel key above
     * it.
     */
    public static final String WANTED_CHANNEL = "dWantedChannel";
    public static final String TUNER_FREQ = "dTunerFreq";
    public static final String TUNER_FREQ_INFO = TUNER_FREQ + _INFO;
    public static final String TUNER_CHANNEL = "dTunerChannel";
    public static final String TUNER_CHANNEL_INFO = TUNER_CHANNEL + _INFO;
    public static final String QPSK_TUNER_CHANNEL = "dQPSKTunerChannel";
    public static final String QPSK_TUNER_CHANNEL_INFO = QPSK_TUNER_CHANNEL + _INFO;
    public static final String QPSK_FEC_MODE = "dQPSKFECMode";
    public static final String QPSK_FEC_MODE_INFO = QPSK_FEC_MODE + _INFO;
    public static final String RF_SIG_THRESHOLD = "dRFSigThreshold";
    public static final String RF_SIG_THRESHOLD_INFO = RF_SIG_THRESHOLD + _INFO;
    /**
     * Only the string value acts as a key; the field name has no effect at runtime. Renaming a
     * field leaves the key unchanged, while editing the literal changes it for every user. The
     * field and its value need not be spelled alike, as here.
     */
    public static final String PROGNUMBER_TO_DEC = "dPognumberToDec";
    public static final String PROGNUMBER_TO_DEC_INFO = PROGNUMBER_TO_DEC + _INFO;
    public static final String DECODED_VID_PID = "dDecodedVidPID";
    public static final String DECODED_VID_PID_INFO = DECODED_VID_PID + _INFO;
    public static final String DECODED_AUD_PID = "dDecodedAudPID";
    public static final String DECODED_AUD_PID_INFO = DECODED_AUD_PID + _INFO;
    public static final String OUT_LINE_LENGHT = "dOutLineLen";
    public static final String OUT_LINE_LENGHT_INFO = OUT_LINE_LENGHT + _INFO;
    public static final String VID_VCHIP_INSERT = "vChipInsert";
    public static final String VID_VCHIP_INSERT_INFO = VID_VCHIP_INSERT + _INFO;
    public static final String METADATA_INSERT = "dMetaDataInsert";
    public static final String METADATA_INSERT_INFO = METADATA_INSERT + _INFO;
    public static final String DOLBY_CHANNEL_CODE = "dDolbyChannelCode";
    public static final String DOLBY_CHANNEL_CODE_INFO = DOLBY_CHANNEL_CODE + _INFO;
    public static final String DIAL_NORM = "dDialNorm";
    public static final String DIAL_NORM_INFO = DIAL_NORM + _INFO;
    public static final String DIAL_NORM2 = "dDialNorm2";
    public static final String DIAL_NORM2_INFO = DIAL_NORM2 + _INFO;
    /**
     * Groups the two dialnorm info keys so code can pick one by program index. DIAL_NORMS_INFO[0]
     * is "dDialNorm_INFO" and DIAL_NORMS_INFO[1] is "dDialNorm2_INFO"; any other index throws.
     */
    public static final String[] DIAL_NORMS_INFO = {DIAL_NORM_INFO, DIAL_NORM2_INFO};
    /**
     * These two literals are typed again in DMIX_OU_CH_INFO instead of being read from this array.
     * A change to one entry must be repeated there so that index i of both arrays names the same
     * key.
     */
    public static final String[] DMIX_OU_CH = {"dDialnormOverride1", "dDialnormOverride2"};
    public static final String[] DMIX_OU_CH_INFO = {"dDialnormOverride1" + _INFO, "dDialnormOverride2" + _INFO};
    public static final String DOLBY_GEN1PROFILE = "dGen1Profile";
    public static final String DOLBY_GEN1PROFILE_INFO = DOLBY_GEN1PROFILE + _INFO;
    public static final String DOLBY_GEN2PROFILE = "dGen2Profile";
    public static final String DOLBY_GEN2PROFILE_INFO = DOLBY_GEN2PROFILE + _INFO;

    /**
     * The metadata source key and its separate status key each carry their own _INFO companion,
     * giving four distinct strings.
     */
    public static final String DOLBY_METADATA_SRC = "dDolbyMdSource";
    public static final String DOLBY_METADATA_SRC_INFO = DOLBY_METADATA_SRC + _INFO;
    public static final String DOLBY_METADATA_SRC_STATUS = "dDolbyMdSourceStatus";
    public static final String DOLBY_METADATA_SRC_STATUS_INFO = DOLBY_METADATA_SRC_STATUS + _INFO;
    /**
     * The red and blue gain keys are declared before their info keys rather than interleaved as
     * elsewhere. The pairing still comes only from the shared base string.
     */
    public static final String VID_B_Gain = "vBGain";
    public static final String VID_R_Gain = "vRGain";
    public static final String VID_B_Gain_INFO = VID_B_Gain + _INFO;
    public static final String VID_R_Gain_INFO = VID_R_Gain + _INFO;
    public static final String VID_CHROMA = "vChroma";
    public static final String VID_CHROMA_INFO = VID_CHROMA + _INFO;
    public static final String VID_ALL_GAIN = "vAllGain";
    public static final String VID_ALL_GAIN_INFO = VID_ALL_GAIN + _INFO;
    public static final String VID_LUMA = "vLuma";
    public static final String VID_LUMA_INFO = VID_LUMA + _INFO;
    public static final String VID_Y_OFFSET = "vYOffset";
    public static final String VID_Y_OFFSET_INFO = VID_Y_OFFSET + _INFO;
    public static final String OUT_VID_DELAY = "vVidDelay";
    public static final String OUT_VID_DELAY_INFO = OUT_VID_DELAY + _INFO;

    /**
     * Sixteen per-channel source keys, numbered from zero, so AUD_SRC[i] is "aAudSrcCh" followed
     * by i for i from 0 to 15.
     */
    public static final String[] AUD_SRC = {
            "aAudSrcCh0",
            "aAudSrcCh1",
            "aAudSrcCh2",
            "aAudSrcCh3",
            "aAudSrcCh4",
            "aAudSrcCh5",
            "aAudSrcCh6",
            "aAudSrcCh7",
            "aAudSrcCh8",
            "aAudSrcCh9",
            "aAudSrcCh10",
            "aAudSrcCh11",
            "aAudSrcCh12",
            "aAudSrcCh13",
            "aAudSrcCh14",
            "aAudSrcCh15",
    };
    /**
     * Written out entry by entry rather than computed, so it matches AUD_SRC only while both
     * arrays are extended together. For example, AUD_SRC_I[5] is "aAudSrcCh5_INFO".
     */
    public static final String[] AUD_SRC_I = {AUD_SRC[0] + _INFO, AUD_SRC[1] + _INFO, AUD_SRC[2] + _INFO, AUD_SRC[3] + _INFO, AUD_SRC[4] + _INFO,
            AUD_SRC[5] + _INFO, AUD_SRC[6] + _INFO, AUD_SRC[7] + _INFO, AUD_SRC[8] + _INFO, AUD_SRC[9] + _INFO, AUD_SRC[10] + _INFO,
            AUD_SRC[11] + _INFO, AUD_SRC[12] + _INFO, AUD_SRC[13] + _INFO, AUD_SRC[14] + _INFO, AUD_SRC[15] + _INFO};
    /**
     * Seven coarse delay keys whose names count channels from 1 while the array counts from 0.
     * Channel n therefore lives at index n - 1: AUDIO_DLY_C_KEYS[0] is "aFixDlyCoarseCH1".
     */
    public static final String[] AUDIO_DLY_C_KEYS = {"aFixDlyCoarseCH1", "aFixDlyCoarseCH2", "aFixDlyCoarseCH3",
            "aFixDlyCoarseCH4", "aFixDlyCoarseCH5", "aFixDlyCoarseCH6", "aFixDlyCoarseCH7"};
    /**
     * Parallel to AUDIO_DLY_C_KEYS, listing the seven info keys in the same order.
     */
    public static final String[] AUDIO_DLY_C_KEYS_I = {AUDIO_DLY_C_KEYS[0] + _INFO, AUDIO_DLY_C_KEYS[1] + _INFO, AUDIO_DLY_C_KEYS[2] + _INFO,
            AUDIO_DLY_C_KEYS[3] + _INFO, AUDIO_DLY_C_KEYS[4] + _INFO, AUDIO_DLY_C_KEYS[5] + _INFO, AUDIO_DLY_C_KEYS[6] + _INFO};
    /**
     * The level keys use the same 1-based naming and the same 7-entry length as the delay keys, so
     * one loop index from 0 to 6 covers both arrays.
     */
    public static final String[] AUDIO_LVL_KEYS = {"aLevelCH1", "aLevelCH2", "aLevelCH3",
            "aLevelCH4", "aLevelCH5", "aLevelCH6", "aLevelCH7"};
    public static final String[] AUDIO_LVL_KEYS_I = {AUDIO_LVL_KEYS[0] + _INFO, AUDIO_LVL_KEYS[1] + _INFO, AUDIO_LVL_KEYS[2] + _INFO,
            AUDIO_LVL_KEYS[3] + _INFO, AUDIO_LVL_KEYS[4] + _INFO, AUDIO_LVL_KEYS[5] + _INFO, AUDIO_LVL_KEYS[6] + _INFO};
    public static final String AUD_OUT_CHANNEL_COUNT = "aAudOutChanCount";
    public static final String AUD_OUT_CHANNEL_COUNT_INFO = AUD_OUT_CHANNEL_COUNT + _INFO;
    /**
     * The compiler joins the split literal into "dDnMixCenter", so the field is still a constant
     * expression. The surround and LFE keys below are built the same way.
     */
    public static final String DMIX_CENTER = "dDn" + "MixCenter";
    public static final String DMIX_CENTER_INFO = DMIX_CENTER + _INFO;
    public static final String DMIX_SURROUND = "dDn" + "MixSurround";
    public static final String DMIX_SURROUND_INFO = DMIX_SURROUND + _INFO;
    public static final String DMIX_LFE = "dDn" + "MixLFE";
    public static final String DMIX_LFE_INFO = DMIX_LFE + _INFO;
    public static final String ANALOG_CVBS_MODE = "dAnalogCVBSMode";
    public static final String ANALOG_CVBS_MODE_INFO = ANALOG_CVBS_MODE + _INFO;

    /**
     * The status keys from here down to TSPresence are declared without _INFO companions.
     */
    public static final String WEAK_SIGNAL = "dWeakSignal";
    public static final String MAX_BIT_RATE = "dMaxBitrate";
    public static final String TR101290Warning = "dTR101290Warning";
    public static final String TR101290Error = "dTR101290Error";
    public static final String SystemError = "dSystemError";
    public static final String LogMessageAvail = "dLogMessageAvail";
    public static final String AUDIO_PRESENCE = "dAudioPresence";
    public static final String MpegSynchro = "dMpegSynchro";
    public static final String TSPresence = "dTSPresence";
    /**
     * This info key is one literal that already ends in "_INFO", not an expression on _INFO. Its
     * base "avStatusIn" has no field here, and a change to _INFO would not reach it.
     */
    public static final String INPUT_STATUS_INFO = "avStatusIn_INFO";
    public static final String OUTPUT_STATUS = "vOutputStatus";
    public static final String OUTPUT_STATUS_INFO = OUTPUT_STATUS + _INFO;
    /**
     * Written as full literals like INPUT_STATUS_INFO, so they share the suffix spelling only by
     * copy.
     */
    public static final String REF_TYPE_INFO = "vRefType_INFO";
    public static final String REF_FORMAT_INFO = "avRefFormat_INFO";
    public static final String TS_INPUT_STATUS = "tsInputStatus";
    public static final String TS_INPUT_STATUS_INFO = TS_INPUT_STATUS + _INFO;
    public static final String VID_ASPECT_RATIO_INPUT_INFO = "vAspectRatioIn_INFO";
    public static final String VID_SELECT_TYPE_INPUT_STATUS = "vSelectTypeInStatus";
    public static final String VID_SELECT_TYPE_INPUT_STATUS_INFO = VID_SELECT_TYPE_INPUT_STATUS + _INFO;
    public static final String VID_SYNC_STATUS = "vSyncStatus";
    public static final String VID_SYNC_STATUS_INFO = VID_SYNC_STATUS + _INFO;
    public static final String AUD_SYNC_STATUS = "aSyncStatus";
    public static final String AUD_SYNC_STATUS_INFO = AUD_SYNC_STATUS + _INFO;
    public static final String TS_CHANNEL_COUNT = "tsChannelCount";
    public static final String TUNER_INPUT_STRENGTH = "dTunerInputStrenght";
    public static final String TS_SELECTED_MPEG_PROGRAM = "tsSelectedMpegProgram";
    public static final String TS_SELECTED_VID_PID = "tsSelectedVidPid";
    public static final String TS_SELECTED_AUD_PID = "tsSelectedAudPid";
    public static final String TS_SELECTED_AUD_AUX_PID = "tsSelectedAudAuxPid";
    public static final String TS_TABLES = "tsTables";

    /**
     * Labels looked up by an aspect-ratio code from 0 to 4, with 0 meaning unknown.
     */
    public static final String[] ASPECT_RATIO = {"Unknown", "16:9", "4:3", "2.21:1", "1:1 (square pixels)"};

    /**
     * Twenty labels indexed by the SIGNAL_STATUS_* codes below. Positions 1 to 14 name video
     * formats, and positions 15 to 19 name conditions in which no usable format is reported. The
     * array and the constants must keep the same length and order.
     */
    public static final String[] SIGNAL_STATUS = {"No Signal", "1080i50", "720p50", "625", "1080i59_94", "720p29_97",
            "720p59_94", "525", "720p23_98", "1080p23_98", "1080i60", "720p60", "720p30", "720p24", "720p25",
            "Reference Mismatch", "Encrypted", "No Transport Stream", "Unknown Format", "Unsupported Format"};
    /**
     * For example, SIGNAL_STATUS[SIGNAL_STATUS_720p59_94] is SIGNAL_STATUS[6], the label
     * "720p59_94".
     */
    public final static int SIGNAL_STATUS_NO_SIGNAL = 0;
    public final static int SIGNAL_STATUS_1080i50 = 1;
    public final static int SIGNAL_STATUS_720p50 = 2;
    public final static int SIGNAL_STATUS_625 = 3;
    public final static int SIGNAL_STATUS_1080i59_94 = 4;
    public final static int SIGNAL_STATUS_720p29_97 = 5;
    public final static int SIGNAL_STATUS_720p59_94 = 6;
    public final static int SIGNAL_STATUS_525 = 7;
    public final static int SIGNAL_STATUS_720p23_98 = 8;
    public final static int SIGNAL_STATUS_1080p23_98 = 9;
    public final static int SIGNAL_STATUS_1080i60 = 10;
    public final static int SIGNAL_STATUS_720p60 = 11;
    public final static int SIGNAL_STATUS_720p30 = 12;
    public final static int SIGNAL_STATUS_720p24 = 13;
    public final static int SIGNAL_STATUS_720p25 = 14;
    /**
     * From 15 upward the codes describe conditions rather than formats. STREAM_FORMATS has only 15
     * entries, so these codes cannot index it.
     */
    public final static int SIGNAL_STATUS_REF_MISMATCH = 15;
    public final static int SIGNAL_STATUS_ENCRYPTED = 16;
    public final static int SIGNAL_STATUS_NO_TS = 17;
    public final static int SIGNAL_STATUS_UNKNOWN = 18;
    public final static int SIGNAL_STATUS_UNSUPPORTED = 19;


    public static final String FRAME_SYNC_STATUS_INFO = "dFrameSyncStatus_INFO";           // FrameSyncStatusInfo
    // Ethernet Configuration
    public static final String ETH_DHCP = "dDhcpMode";                          // DhcpMode
    public static final String ETH_DHCP_INFO = ETH_DHCP + _INFO;                 // DhcpModeInfo
    public static final String ETH_FEC = "dFecMode";                            // FecMode
    public static final String ETH_FEC_INFO = ETH_FEC + _INFO;                   // FecModeInfo
    /**
     * The D and L FEC keys each get their own info companion, so the FEC settings consist of three
     * base keys and three info keys.
     */
    public static final String ETH_FEC_D = "dFecModeD";
    public static final String ETH_FEC_D_INFO = ETH_FEC_D + _INFO;
    public static final String ETH_FEC_L = "dFecModeL";
    public static final String ETH_FEC_L_INFO = ETH_FEC_L + _INFO;
    public static final String ETH_MODE = "dEthMode";                           // EthMode
    public static final String ETH_MODE_INFO = ETH_MODE + _INFO;                 // EthModeInfo
    public static final String CARD_IP_ADDR = "dIPAddress";                     // IPaddress
    public static final String CARD_IP_MASK = "dIPMask";                        // IPmask
    public static final String CARD_IP_GATEWAY = "dIPGateway";                  // IPgateway
    public static final String CARD_IP_DEST_ADDR = "dIPDestAddress";            // IPDestAddress
    public static final String CARD_IP_DEST_PORT = "dIPDestPort";               // IPDestPort
    public static final String CARD_IP_ADDR_STATUS = "dIPAddressStatus";       // Card IP Address Status
    public static final String CARD_IP_MASK_STATUS = "dIPMaskStatus";          // Card IP Mask Status
    public static final String CARD_IP_GATEWAY_STATUS = "dIPGatewayStatus";    //  Card IP Gateway Status


    // Info Fields of Keys
    public static final String REF_MISMATCH_INFO = "avRefMis" + _INFO;      // Reference Mismatch
    // Status Keys
    public static final String BOARD_REV = "dBoardRev";
    /**
     * Each status key in this block pairs with an info key, except TS_LIMIT_ERR_STATUS below,
     * which has none.
     */
    public static final String TS_INPUT_TYPE = "dTSInputType";
    public static final String TS_INPUT_TYPE_INFO = TS_INPUT_TYPE + _INFO;
    public static final String TS_ENCRYPTION = "dTSEncryption";
    public static final String TS_ENCRYPTION_INFO = TS_ENCRYPTION + _INFO;
    public static final String AUD_ENCRYPTION = "dAudEncryption";
    public static final String AUD_ENCRYPTION_INFO = AUD_ENCRYPTION + _INFO;
    public static final String TS_LIMIT_ERR = "dTSLimitErr";
    public static final String TS_LIMIT_ERR_INFO = TS_LIMIT_ERR + _INFO;
    public static final String TS_LIMIT_ERR_STATUS = "dTSLimitErrStatus";

    /**
     * A second limit-error key with its own info companion, separate from TS_LIMIT_ERR and its
     * status key.
     */
    public static final String TS_LIMIT_ERR2 = "dTSLimitErr2";
    public static final String TS_LIMIT_ERR2_INFO = TS_LIMIT_ERR2 + _INFO;
    // Audio Status Keys
    public static final String SELECTED_AUD_TYPE = "aSelSudType";
    /**
     * The key text is "aSelSudType", so its info key is "aSelSudType_INFO". Matching goes by this
     * text, not by the field name.
     */
    public static final String SELECTED_AUD_TYPE_INFO = SELECTED_AUD_TYPE + _INFO;
    // Other Status Keys
    public static final String ETH_PORT_STATUS2 = "dEthPortStatus2";
    public static final String ETH_PORT_STATUS2_INFO = ETH_PORT_STATUS2 + _INFO;
    public static final String PCR_CLOCK_PROBLEM = "dPCRRecoveryProblem";
    public static final String PCR_CLOCK_PROBLEM_INFO = PCR_CLOCK_PROBLEM + _INFO;
    /**
     * Per-input signal keys in the order ASI1, ASI2, Ethernet, tuner. This is the order of
     * INPUT_SEL_ASI1 to INPUT_SEL_TUNER and of the LABEL_IN_* strings, and the *_EXT keys further
     * down repeat it.
     */
    public static final String INPUT_SIGNAL_ASI1 = "dInputStatusASI1";
    public static final String INPUT_SIGNAL_ASI1_INFO = INPUT_SIGNAL_ASI1 + _INFO;
    public static final String INPUT_SIGNAL_ASI2 = "dInputStatusASI2";
    public static final String INPUT_SIGNAL_ASI2_INFO = INPUT_SIGNAL_ASI2 + _INFO;
    public static final String INPUT_SIGNAL_ETH = "dInputStatusETH";
    public static final String INPUT_SIGNAL_ETH_INFO = INPUT_SIGNAL_ETH + _INFO;
    public static final String INPUT_SIGNAL_TUNER = "dInputStatusTuner";
    public static final String INPUT_SIGNAL_TUNER_INFO = INPUT_SIGNAL_TUNER + _INFO;
    // Info Keys
    public static final String ASPECT_RATIO_169TO43 = "dAspectConv169To43";
    public static final String ASPECT_RATIO_169TO43_INFO = ASPECT_RATIO_169TO43 + _INFO;
    /**
     * Like the other literal info keys, this one's base "dFailOver" is not declared as a field
     * here.
     */
    public static final String FAIL_OVER_INFO = "dFailOver_INFO";
    public static final String AUD_EMBED_TYPE_INFO = "aEmbedType" + _INFO;
    public static final String FIELD_MODE_INFO = "dFieldMode" + _INFO;
    public static final String VID_TEST_INFO = "vTest" + _INFO;
    // Info Fields of Control Keys
    public static final String DVITC_DBL_LINE = "dVITCDoubleLine";
    public static final String DVITC_DBL_LINE_INFO = DVITC_DBL_LINE + _INFO;
    public static final String PROTOCOL_RTP_UDP = "dProtocolRTP_UDP";
    public static final String PROTOCOL_RTP_UDP_INFO = PROTOCOL_RTP_UDP + _INFO;
    public static final String AUD_STATUS = "aAudStatus";
    public static final String AUD_STATUS_INFO = AUD_STATUS + _INFO;
    // Control Keys Only
    public static final String MSG_DEBUG = "dMSGDEBUG";
    /**
     * None of the control keys from here to CARD_MODEL_VAL has an info companion.
     */
    public static final String ALL_MSG_DEBUG = "dALL_MSG_DEBUG";
    public static final String IRD_CARD_MODEL = "dIrdCardModel";
    public static final String CLEAR_DEBUG_MSG = "dClearDebugMsg";
    public static final String CARD_MODEL_VAL = "dCardModelVal";
    public static final String VID_TC_OFFSET = "vTCOffset";
    /**
     * The base text is typed again here instead of reading VID_TC_OFFSET, giving the same value
     * "vTCOffset_INFO". Changing only the base literal would separate the pair.
     */
    public static final String VID_TC_OFFSET_INFO = "vTCOffset" + _INFO;
    public static final String AV_SYNC_OFFSET = "aVSyncOffset";
    public static final String AV_SYNC_OFFSET_INFO = AV_SYNC_OFFSET + _INFO;
    /**
     * Three severity labels at positions 0 to 2. SEVERITY_UNKNOWN further down is 4, outside this
     * array, so that code must be tested before it is used as an index.
     */
    public static final String[] SEVERITY = {"Critical", "Warning", "Info"};
    public static final String AC3_SERVICE = "aAC3Service";
    public static final String AC3_SERVICE_INFO = AC3_SERVICE + _INFO;
    public static final String AC3_SRC_CHANNEL = "aAC3SrcChannel";
    public static final String AC3_SRC_CHANNEL_INFO = AC3_SRC_CHANNEL + _INFO;
    public static final String AC3_LFE_PRESENCE = "aLFEPresence";
    public static final String AC3_LFE_PRESENCE_INFO = AC3_LFE_PRESENCE + _INFO;
    public static final String AUD_SAMPLE_RATE_1_INFO = "aSampleRateOutAES1" + _INFO;
    public static final String AUD_BIT_RATE = "aBitRate";
    public static final String AUD_BIT_RATE_INFO = AUD_BIT_RATE + _INFO;
    /**
     * Ten labels indexed by an AC-3 service code from 0 to 9; index 9 is "Not AC3 Audio".
     */
    public static final String[] AC3_SERVICES = {"Complete Main", "Music & effects", "Visually impaired", "Hearing impaired", "Dialogue", "Commentary", "Emergency", "Voice over", "Karaoke", "Not AC3 Audio"};

    /**
     * Nine channel-layout labels: indexes 0 to 7 are layouts and index 8 is "N/A".
     */
    public static final String[] AC3_SRC_CHANNELS = {"1 + 1 (Ch1, Ch2)", "1/0 (Center)", "2/0 (L, R)", "3/0 (L, C, R)", "2/1 (L, R, S)", "3/1 (L, C, R, S)", "2/2 (L, R, SL, SR)", "3/2 (L,C,R,SL,SR)", "N/A"};

    /**
     * Four labels indexed by the rear codes. Index 0 means no rear, and indexes 1 to 3 match
     * IRD_3801_REAR, IRD_3811_REAR and IRD_FULL.
     */
    public static final String[] REAR_TYPES_IRD_38xx = {"No Rear Connected", "IRD-380X Rear", "IRD-3811 Rear", "3802-3DRP-ECO Rear"};
    /**
     * Parallel to the 38xx list with the same positions, so one rear code selects the equivalent
     * label in either family.
     */
    public static final String[] REAR_TYPES_IRD_31xx = {"No Rear Connected", "IRD-310X Rear", "IRD-3111 Rear", "3101-3DRP-ECO Rear"};
    /**
     * The value 4 lies past the end of SEVERITY, whose highest index is 2.
     */
    public static final int SEVERITY_UNKNOWN = 0x04;

    public static final String CC_PRESENCE1 = "dCCPresence1";
    public static final String CC_PRESENCE1_INFO = CC_PRESENCE1 + _INFO;
    public static final String CC_PRESENCE2 = "dCCPresence2";
    public static final String CC_PRESENCE2_INFO = CC_PRESENCE2 + _INFO;
    public static final String SOURCE_SEL_IN_INFO = "dSrcSelIn" + _INFO;
    /**
     * The value "dClockRecoveryControl" is a key distinct from MpegSynchro's "dMpegSynchro",
     * despite the shared field prefix.
     */
    public static final String MpegSynchroCONTROL = "dClockRecoveryControl";
    public static final String MpegSynchroCONTROL_INFO = MpegSynchroCONTROL + _INFO;
    public static final String MSB_SRC_SELECTION = "dMSBSrcSel";
    public static final String MSB_SRC_SELECTION_INFO = MSB_SRC_SELECTION + _INFO;
    public static final String AR_MODE = "vArMode";
    public static final String AR_MODE_INFO = AR_MODE + _INFO;
    public static final String MULTICAST_ADDRESS = "vMulticastAddress";
    public static final String MULTICAST_ADDRESS_INFO = MULTICAST_ADDRESS + _INFO;
    public static final String ASI_OUT_SIG = "vAsiOutSel";
    public static final String ASI_OUT_SIG_INFO = ASI_OUT_SIG + _INFO;
    public static final String AFD_WSS_INSERTION = "vAfdWssInsert";
    public static final String AFD_WSS_INSERTION_INFO = AFD_WSS_INSERTION + _INFO;
    public static final String AFD_LINE_INSERTION = "vAfdLineInsert";
    public static final String AFD_LINE_INSERTION_INFO = AFD_LINE_INSERTION + _INFO;
    public static final String SD_MONITOR_ASPECT_RATIO = "vSDMonitorAR";
    public static final String SD_MONITOR_ASPECT_RATIO_INFO = SD_MONITOR_ASPECT_RATIO + _INFO;
    public static final String UNICAST_MULTICAST = "vUnicastMlticast";
    public static final String UNICAST_MULTICAST_INFO = UNICAST_MULTICAST + _INFO;
    public static final String NTSC_SETUP = "vNTSCSetup";
    public static final String NTSC_SETUP_INFO = NTSC_SETUP + _INFO;
    /**
     * Three analog audio source keys, each with an info companion: source 1, left and right.
     */
    public static final String ANALOG_AUD_SRC1 = "aAudSrc1";
    public static final String ANALOG_AUD_SRC1_INFO = ANALOG_AUD_SRC1 + _INFO;
    public static final String ANALOG_AUD_SRCL = "aAudSrcL";
    public static final String ANALOG_AUD_SRCL_INFO = ANALOG_AUD_SRCL + _INFO;
    public static final String ANALOG_AUD_SRCR = "aAudSrcR";
    public static final String ANALOG_AUD_SRCR_INFO = ANALOG_AUD_SRCR + _INFO;
    public static final String AUD_AUX_AC3_MODE = "aAuxAc3Mode";
    public static final String AUD_AUX_AC3_MODE_INFO = AUD_AUX_AC3_MODE + _INFO;
    public static final String DECODED_AUD_AUX_PID = "dDecodedAudAuxPID";
    public static final String DECODED_AUD_AUX_PID_INFO = DECODED_AUD_AUX_PID + _INFO;
    public static final String AC3_COMPR_MODE = "aAc3ComprMode";
    public static final String AC3_COMPR_MODE_INFO = AC3_COMPR_MODE + _INFO;
    public static final String AC3_DRC = "aAc3DRC";
    public static final String AC3_DRC_INFO = AC3_DRC + _INFO;
    /**
     * The decoder output keys are told apart by their last character, "aDecOp2" and "aDecOp1", and
     * are declared with output 2 first.
     */
    public static final String AUD2_DEC_OP = "aDecOp2";
    public static final String AUD2_DEC_OP_INFO = AUD2_DEC_OP + _INFO;
    public static final String AUD1_DEC_OP = "aDecOp1";
    public static final String AUD1_DEC_OP_INFO = AUD1_DEC_OP + _INFO;
    public static final String DRC_BOOST_FACTOR = "aDRC_BoostFactor";
    public static final String DRC_BOOST_FACTOR_INFO = DRC_BOOST_FACTOR + _INFO;
    public static final String CC_LINE_MASK = "vCCLineMask";
    public static final String CC_LINE_MASK_INFO = CC_LINE_MASK + _INFO;
    public static final String TR101_ALARM_EN = "vTR101AlarmEn";
    public static final String TR101_ALARM_EN_INFO = TR101_ALARM_EN + _INFO;
    public static final String CVBS_BLANKING_MODE = "vCVBSBlankingMode";
    public static final String CVBS_BLANKING_MODE_INFO = CVBS_BLANKING_MODE + _INFO;
    public static final String CVBS_LUMA_RANGE = "vCVBSLumaRange";
    public static final String CVBS_LUMA_RANGE_INFO = CVBS_LUMA_RANGE + _INFO;
    public static final String VIDEO_MPEG_TYPE = "vMpegType";
    public static final String VIDEO_MPEG_TYPE_INFO = VIDEO_MPEG_TYPE + _INFO;
    public static final String PSIP_PRESENCE_VALIDITY = "vPsipPresValid";
    public static final String PSIP_PRESENCE_VALIDITY_INFO = PSIP_PRESENCE_VALIDITY + _INFO;
    public static final String AFD_OUT_STATUS = "vAfdStatusOut";
    public static final String AFD_OUT_STATUS_INFO = AFD_OUT_STATUS + _INFO;
    public static final String AR_CONV_STATUS = "vARConversionStatus";
    public static final String AR_CONV_STATUS_INFO = AR_CONV_STATUS + _INFO;
    // Secondary audio
    public static final String SEC_AUD_TYPE = "aSecAudType";
    /**
     * The secondary-audio keys share the "aSecAud" prefix and each has an info companion. They
     * parallel the primary AC-3 service, source-channel, LFE, sample-rate and bit-rate keys.
     */
    public static final String SEC_AUD_TYPE_INFO = SEC_AUD_TYPE + _INFO;
    public static final String SEC_AUD_STATUS = "aSecAudStatus";
    public static final String SEC_AUD_STATUS_INFO = SEC_AUD_STATUS + _INFO;
    public static final String SEC_AUD_PID = "aSecAudPID";
    public static final String SEC_AUD_PID_INFO = SEC_AUD_PID + _INFO;
    public static final String SEC_AUD_AC3_SERVICE = "aSecAudAc3Service";
    public static final String SEC_AUD_AC3_SERVICE_INFO = SEC_AUD_AC3_SERVICE + _INFO;
    public static final String SEC_AUD_AC3_SRC_CH = "aSecAudAc3SrcCH";
    public static final String SEC_AUD_AC3_SRC_CH_INFO = SEC_AUD_AC3_SRC_CH + _INFO;
    public static final String SEC_AUD_AC3_LFE_PRES = "aSecAudAc3LFEPres";
    public static final String SEC_AUD_AC3_LFE_PRES_INFO = SEC_AUD_AC3_LFE_PRES + _INFO;
    public static final String SEC_AUD_AC3_SAMPL_RATE = "aSecAudAc3SamplRate";
    public static final String SEC_AUD_AC3_SAMPL_RATE_INFO = SEC_AUD_AC3_SAMPL_RATE + _INFO;
    public static final String SEC_AUD_AC3_BIT_RATE = "aSecAudAc3BitRate";
    public static final String SEC_AUD_AC3_BIT_RATE_INFO = SEC_AUD_AC3_BIT_RATE + _INFO;
    public static final String ADVISORY_VCHIP = "vAdvisoryVship";
    public static final String ADVISORY_VCHIP_INFO = ADVISORY_VCHIP + _INFO;
    /**
     * These "v"-prefixed warning and error keys are separate strings from TR101290Warning and
     * TR101290Error earlier, which read "dTR101290Warning" and "dTR101290Error".
     */
    public static final String TR101_290_WARNING = "vTR101_290_Warning";
    public static final String TR101_290_WARNING_INFO = TR101_290_WARNING + _INFO;
    public static final String TR101_290_ERROR = "vTR101_290_Error";
    public static final String TR101_290_ERROR_INFO = TR101_290_ERROR + _INFO;
    // Tuner
    public static final String TUNER_SELECTED_CHANNEL = "dTunerSelCh";
    /**
     * The selected-channel, frequency, lock and signal keys for the tuner each pair with an info
     * key; CARD_LABEL below has none.
     */
    public static final String TUNER_SELECTED_CHANNEL_INFO = TUNER_SELECTED_CHANNEL + _INFO;
    public static final String TUNER_SELECTED_FREQ = "dTunerSelFreq";
    public static final String TUNER_SELECTED_FREQ_INFO = TUNER_SELECTED_FREQ + _INFO;
    public static final String TUNER_CH_LOCK_STATE = "dTunerCH_LockState";
    public static final String TUNER_CH_LOCK_STATE_INFO = TUNER_CH_LOCK_STATE + _INFO;
    public static final String TUNER_CH_SIGNAL_STATE = "dTunerCH_SignalState";
    public static final String TUNER_CH_SIGNAL_STATE_INFO = TUNER_CH_SIGNAL_STATE + _INFO;
    public static final String TUNER_TYPE_INSTALLED = "dTunerTypeInstalled";
    public static final String TUNER_TYPE_INSTALLED_INFO = TUNER_TYPE_INSTALLED + _INFO;
    public static final String CARD_LABEL = "dCardLabel";
    // Virtual channel table
    public static final String VCT_CHANNEL_NAME = "dVctChannelName";
    public static final String VCT_CHANNEL_MAJOR_NUM = "dVctChannelMajorNumber";
    public static final String VCT_CHANNEL_MINOR_NUM = "dVctChannelMinorNumber";
    public static final String VCT_MODULATION_MODE = "dVctModulationMode";
    public static final String VCT_MODULATION_MODE_INFO = VCT_MODULATION_MODE + _INFO;
    /**
     * Ten modulation labels indexed by a code from 0 to 9; the constants below name the two
     * satellite codes.
     */
    public static final String[] VCT_MODULATION_MODES = {"Reserved", "Analog", "64-QAM", "256-QAM", "8VSB", "16VSB",
            "User Private", "N/A", "DVB-S", "DVB-S2"};
    /**
     * VCT_MODULATION_MODES[8] is "DVB-S" and VCT_MODULATION_MODES[9] is "DVB-S2".
     */
    public static final int VCT_MODULATION_MODES_DVB_S = 8;
    public static final int VCT_MODULATION_MODES_DVB_S2 = 9;
    public static final String VCT_SERVICE_TYPE = "dVctServiceType";
    public static final String VCT_SERVICE_TYPE_INFO = VCT_SERVICE_TYPE + _INFO;
    public static final String RESET_TS = "dResetTS";
    /**
     * Six service-type labels, with index 5 being "N/A".
     */
    public static final String[] VCT_SERVICE_TYPES = {"Reserved", "Analog Television", "ATSC Digital Television",
            "ATSC Audio", "ATSC Data only Service", "N/A"};
    /**
     * MODULATION_TYPE_* is a separate set of codes from the VCT modulation indexes; 1 and 2 here
     * are not positions in VCT_MODULATION_MODES.
     */
    public static final int MODULATION_TYPE_ATSC = 1;
    public static final int MODULATION_TYPE_DVB = 2;
    public static final String PSIP_TSID = "dPsipTsid";
    public static final String PSIP_STT = "dPsipSTT";
    public static final String DECODED_PROG_NAME = "dDecodedProgName";
    public static final String VCT_MAP = "dVCT_MAP";
    public static final String PAT_MAP = "dPAT_MAP";
    /**
     * Unlike the other key values, this one has no lower-case prefix letter and equals its field
     * name.
     */
    public static final String CHANNEL_MAPS = "CHANNEL_MAPS";
    /**
     * Four labels indexed 0 to 3, where 3 is "N/A".
     */
    public static final String[] VIDEO_MPEG_TYPES = {"MPEG2 4:2:0", "H.264", "MPEG2 4:2:2 (Unsup.)", "N/A"};
    public static final String VCT_CH_NAME = "dVctChName";
    // AFD
    public static final String FORCED_IN_AFD = "vForcedInAFD";
    public static final String AFD_IN_STATUS = "vAfdStatusIn";
    public static final String AFD_VALUE = "vAfdValue";
    public static final String AFD_PRESENCE = "vAfdPresence2222";
    public static final String AFD_PRESENCE_INFO = AFD_PRESENCE + _INFO;


    /**
     * Eighteen labels: positions 0 to 7 begin with "4:3" and positions 8 to 17 with "16:9". Two
     * strings occur twice, "16:9_8" at 8 and 16 and "16:9_11" at 10 and 17. A search by string
     * that starts at the front therefore finds the lower position and never returns 16 or 17.
     */
    public final static String[] AFD_NAME_NORMALIZED = {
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
            "16:9_10",
            "16:9_4",
            "16:9_8",
            "16:9_11",
    };

    public static final String TR290STATUS = "vTS_TR290STATUS";
    public static final String TR290_UNREF_STATUS = "vTS_TR290_UNREF_STATUS";

    /**
     * The two reset keys sit beside the status keys they relate to by name, one for TR290 error
     * state and one for the unreferenced-PID list.
     */
    public static final String RESET_TR290_ERRORS = "vTS_TR290_RESET_ERRORS";
    public static final String RESET_UNREF_PID_LIST = "vTS_RESET_UNREF_PID_LIST";


    public static final String TR290_BURST_ACTIVE = "vTR290_BURST_ACTIVE";
    public static final String TR290_BURST_ACTIVE_INFO = TR290_BURST_ACTIVE + _INFO;


    // TR 101 290 error indices
    public static final int ERROR_SYNC_LOSS = 0;
    /**
     * The ERROR_* codes, from 0 for sync loss to 16, are the shared index for ALARM_NAMES,
     * ALARM_NUMBER and the ALARMS_* key arrays, each of 17 entries, and they are split across
     * PRIORITY1_NAMES and PRIORITY2_NAMES. Changing or inserting a code means editing all of those
     * arrays in step.
     */
    public static final int ERROR_SYNC_MISSING = 1;
    public static final int ERROR_CONTINUITY_COUNTER = 2;
    public static final int ERROR_PAT_SCRAMBLING = 3;
    public static final int ERROR_PAT_TABLEID = 4;
    public static final int ERROR_PAT_TABLE_TIMEOUT = 5;
    public static final int ERROR_PMT_TABLE_TIMEOUT = 6;
    public static final int ERROR_PMT_SCRAMBLING = 7;
    /**
     * ERROR_PID_TIMEOUT, 8, is the last code covered by PRIORITY1_NAMES.
     */
    public static final int ERROR_PID_TIMEOUT = 8;
    /**
     * Codes 9 to 16 form the second group. PRIORITY2_NAMES holds them at position code minus 9, so
     * ERROR_PCR_TIMEOUT, 11, is PRIORITY2_NAMES[2].
     */
    public static final int ERROR_TRANSPORT = 9;
    public static final int ERROR_CRCTBL = 10;
    public static final int ERROR_PCR_TIMEOUT = 11;
    public static final int ERROR_PCR_DISCONTINUITY = 12;
    public static final int ERROR_PCR_ACCURACY = 13;
    public static final int ERROR_PTS_TIMEOUT = 14;
    public static final int ERROR_CAT_TABLE_ID = 15;
    public static final int ERROR_CAT_MISSING = 16;

    /**
     * Nine names for codes 0 to 8 in code order, each text equal to its constant's field name, so
     * PRIORITY1_NAMES[ERROR_PAT_SCRAMBLING] is "ERROR_PAT_SCRAMBLING".
     */
    public final static String[] PRIORITY1_NAMES = {
            "ERROR_SYNC_LOSS",
            "ERROR_SYNC_MISSING",
            "ERROR_CONTINUITY_COUNTER",
            "ERROR_PAT_SCRAMBLING",
            "ERROR_PAT_TABLEID",
            "ERROR_PAT_TABLE_TIMEOUT",
            "ERROR_PMT_TABLE_TIMEOUT",
            "ERROR_PMT_SCRAMBLING",
            "ERROR_PID_TIMEOUT",
    };
    /**
     * Eight names for codes 9 to 16 in code order. Index this array with the code minus 9, not
     * with the code itself.
     */
    public final static String[] PRIORITY2_NAMES = {
            "ERROR_TRANSPORT",
            "ERROR_CRCTBL",
            "ERROR_PCR_TIMEOUT",
            "ERROR_PCR_DISCONTINUITY",
            "ERROR_PCR_ACCURACY",
            "ERROR_PTS_TIMEOUT",
            "ERROR_CAT_TABLE_ID",
            "ERROR_CAT_MISSING",
    };

    // Display order of the TR 101 290 errors
    public final static int[] TR101290Order = {
            ERROR_SYNC_LOSS,
            ERROR_SYNC_MISSING,
            ERROR_PAT_TABLE_TIMEOUT,
            ERROR_PAT_TABLEID,
            ERROR_PAT_SCRAMBLING,
            ERROR_CONTINUITY_COUNTER,
            ERROR_PMT_TABLE_TIMEOUT,
            ERROR_PMT_SCRAMBLING,
            ERROR_PID_TIMEOUT,
            ERROR_TRANSPORT,
            ERROR_CRCTBL,
            ERROR_PCR_TIMEOUT,
            ERROR_PCR_DISCONTINUITY,
            ERROR_PCR_ACCURACY,
            ERROR_PTS_TIMEOUT,
            ERROR_CAT_MISSING,
            ERROR_CAT_TABLE_ID,
    };

    /**
     * Seventeen labels indexed by ERROR_* code, not by display position:
     * ALARM_NAMES[ERROR_PAT_SCRAMBLING] is ALARM_NAMES[3], "1.3c PAT Scrambling". Reading
     * ALARM_NAMES[TR101290Order[k]] for k from 0 to 16 yields the labels in number order: 1.1,
     * 1.2, 1.3a, 1.3b, 1.3c, 1.4, then 1.5a through 2.5, then 2.6a before 2.6b. That follows from
     * TR101290Order listing codes 5, 4, 3, 2 and then 16 before 15.
     */
    public final static String[] ALARM_NAMES = {
            "1.1 TS Sync Loss",
            "1.2 Sync Byte Error",
            "1.4 Continuity Count Error",
            "1.3c PAT Scrambling",
            "1.3b PAT Table ID Error",
            "1.3a PAT Table Timeout",
            "1.5a PMT Table Timeout",
            "1.5b PMT Scrambling",
            "1.6 PID Error",
            "2.1 Transport Error",
            "2.2 CRC Error",
            "2.3a PCR Repetition Error",
            "2.3b PCR Discontinuity Error",
            "2.4 PCR Accuracy Error",
            "2.5 PTS Error",
            "2.6b CAT Table ID Error",
            "2.6a CAT Missing",
    };
    /**
     * Holds the number prefixes of ALARM_NAMES on their own, at the same positions:
     * ALARM_NUMBER[ERROR_CAT_MISSING] is "2.6a". The trailing comma inside the braces adds no
     * entry, so the length stays 17.
     */
    public final static String[] ALARM_NUMBER = {"1.1", "1.2", "1.4", "1.3c", "1.3b", "1.3a", "1.5a", "1.5b", "1.6",
            "2.1", "2.2", "2.3a", "2.3b", "2.4", "2.5", "2.6b", "2.6a",};

    // Alarm enable keys, indexed by the ERROR_* constants
    public final static String[] ALARMS_EN = {"mTS_sync_loss_E", "mSync_byte_error_E", "mContinuity_count_error_E",
            "mPAT_Scrambled_1.3b_E", "mPAT_BadTable_1.3a_E", "mPAT_Table_Timeout_E", "mPMT_Table_Timeout_E",
            "mPMT_Scrambled_1.5b_E", "mPID_Timeout_E", "mTransport_Error_E", "mTable_CRC_Error_E",
            "mPCR_repetition_error_E", "mPCR_discontinuity_indicator_error_E", "mPCR_accuracy_error_E",
            "mPTS_Timeout_E", "mCAT_BadTable_E", "mCAT_Missing_E"};

    /**
     * Written out from ALARMS_EN position by position. Its 17 entries keep index i paired with
     * ALARMS_EN[i], as in ALARMS_EN_I[0] = "mTS_sync_loss_E_INFO".
     */
    public static final String[] ALARMS_EN_I = {ALARMS_EN[0] + _INFO, ALARMS_EN[1] + _INFO, ALARMS_EN[2] + _INFO,
            ALARMS_EN[3] + _INFO, ALARMS_EN[4] + _INFO, ALARMS_EN[5] + _INFO, ALARMS_EN[6] + _INFO, ALARMS_EN[7] + _INFO,
            ALARMS_EN[8] + _INFO, ALARMS_EN[9] + _INFO, ALARMS_EN[10] + _INFO, ALARMS_EN[11] + _INFO, ALARMS_EN[12] + _INFO,
            ALARMS_EN[13] + _INFO, ALARMS_EN[14] + _INFO, ALARMS_EN[15] + _INFO, ALARMS_EN[16] + _INFO};

    // Alarm status keys, indexed by the ERROR_* constants
    public final static String[] ALARMS_ST = {"mTSSyncLossST", "mSyncByteErrorST", "mContinuityCountErrorST",
            "mPATScrambled1p3bST", "mPATBadTable1p3aST", "mPATTableTimeoutST", "mPMTTableTimeoutST",
            "mPMTScrambled1p5bST", "mPIDTimeoutST", "mTransportErrorST", "mTableCRCErrorST",
            "mPCRRepetitionErrorST", "mPCRDiscontinuityIndicatorErrorST", "mPCRAccuracyErrorST",
            "mPTSTimeoutST", "mCATBadTableST", "mCATMissingST"};

    /**
     * Built the same way for the status keys, giving for example "mTSSyncLossST_INFO" at index 0.
     */
    public static final String[] ALARMS_ST_I = {ALARMS_ST[0] + _INFO, ALARMS_ST[1] + _INFO, ALARMS_ST[2] + _INFO,
            ALARMS_ST[3] + _INFO, ALARMS_ST[4] + _INFO, ALARMS_ST[5] + _INFO, ALARMS_ST[6] + _INFO, ALARMS_ST[7] + _INFO,
            ALARMS_ST[8] + _INFO, ALARMS_ST[9] + _INFO, ALARMS_ST[10] + _INFO, ALARMS_ST[11] + _INFO, ALARMS_ST[12] + _INFO,
            ALARMS_ST[13] + _INFO, ALARMS_ST[14] + _INFO, ALARMS_ST[15] + _INFO, ALARMS_ST[16] + _INFO};


    /**
     * PID keys by ERROR_* code, 17 entries. Unlike the enable and status keys, they have no info
     * array here.
     */
    public final static String[] ALARMS_PID = {"mTS_sync_loss_PID", "mSync_byte_error_PID",
            "mContinuity_count_error_PID", "mPAT_Scrambled_1.3b_PID", "mPAT_BadTable_1.3a_PID", "mPAT_Table_Timeout_PID",
            "mPMT_Table_Timeout_PID", "mPMT_Scrambled_1.5b_PID", "mPID_Timeout_PID", "mTransport_Error_PID",
            "mTable_CRC_Error_PID", "mPCR_repetition_error_PID", "mPCR_discontinuity_indicator_error_PID",
            "mPCR_accuracy_error_PID", "mPTS_Timeout_PID", "mCAT_BadTable_PID", "mCAT_Missing_PID"};


    /**
     * Count keys by ERROR_* code, with the same order and length: ALARMS_COUNT[ERROR_CRCTBL] is
     * "mTable_CRC_Error_COUNT".
     */
    public final static String[] ALARMS_COUNT = {"mTS_sync_loss_COUNT", "mSync_byte_error_COUNT",
            "mContinuity_count_error_COUNT", "mPAT_Scrambled_1.3b_COUNT", "mPAT_BadTable_1.3a_COUNT",
            "mPAT_Table_Timeout_COUNT", "mPMT_Table_Timeout_COUNT", "mPMT_Scrambled_1.5b_COUNT", "mPID_Timeout_COUNT",
            "mTransport_Error_COUNT", "mTable_CRC_Error_COUNT", "mPCR_repetition_error_COUNT",
            "mPCR_discontinuity_indicator_error_COUNT", "mPCR_accuracy_error_COUNT", "mPTS_Timeout_COUNT",
            "mCAT_BadTable_COUNT", "mCAT_Missing_COUNT"};


    public static final String PSIP_CH_ETT = "dPSIP_CH_ETT";
    public static final String RATE_DATA_SUMMARY = "dRateDateSummary";

    /**
     * ATSC and DVB tuner measurements use separate keys, and the DVB ones appear further down. Of
     * the keys in this block, only TUNER_CURRENT_MODULATION has an info companion.
     */
    public static final String TUNER_BIT_ERROR_RATE = "dTunerBitErrorRate";
    public static final String TUNER_ATSC_BIT_ERROR_RATE_STATUS = "dTunerATSCBitErrorRateStatus";
    public static final String TUNER_RF_IN_SNR = "dTunerRF_IN_SNR";
    public static final String TUNER_ATSC_RF_IN_SNR_STATUS = "dTunerATSCRfInSNRStatus";
    public static final String TUNER_RF_CH_NAME = "dTunerRF_CH_NAME";
    public static final String TUNER_TYPE = "dTunerType";
    public static final String TUNER_CURRENT_MODULATION = "dTunerCurrentModulation";
    public static final String TUNER_CURRENT_MODULATION_INFO = TUNER_CURRENT_MODULATION + _INFO;
    public static final String TUNER_CURRENT_FREQ = "dTunerCurrentFreq";
    public static final String TUNER_ATSC_CURRENT_FREQ_STATUS = "dTunerATSCCurrentFreqStatus";
    public static final String TUNER_ATSC_SIGNAL_STATUS = "dTunerATSCSigStatus";

    /**
     * Three modulation labels for codes 0 to 2.
     */
    public static final String[] TUNER_CURRENT_MODULATIONS = {"8-VSB", "QAM", "QPSK"};

    /**
     * These two-entry tables accept codes 0 and 1 only: 0 means no lock or no signal, and 1 means
     * locked or present.
     */
    public static final String[] TUNER_CH_LOCK_STATES = {"No Lock", "Signal Locked"};

    public static final String[] TUNER_CH_SIGNAL_STATES = {"No Signal", "Signal Present"};

    /**
     * These codes index TUNER_TYPES_INSTALLED, where 0 is the no-tuner label, so
     * TUNER_TYPES_INSTALLED[TUNER_DVBS2] is "DVB-S2".
     */
    public static final int TUNER_ATSC = 1;
    public static final int TUNER_DVBS2 = 2;
    public static final String[] TUNER_TYPES_INSTALLED = {"No Tuner Detected", "ATSC", "DVB-S2"};


    public static final String TUNER_SCAN = "dTunerScan";
    public static final String TUNER_SCAN_INFO = TUNER_SCAN + _INFO;
    public static final String SCAN_PROGRESS = "dScanProgress";
    public static final String SCAN_PROGRESS_INFO = SCAN_PROGRESS + _INFO;
    public static final String SCAN_PROGRESS_STATUS = "dScanProgressStatus";
    public static final String SCAN_STATUS = "dScanStatus";
    public static final String SCAN_STATUS_INFO = SCAN_STATUS + _INFO;
    public static final int MAX_NUM_CHANNELS = 68;
    /**
     * Scan states run from 0 to 2, and SCAN_STATUS_SCANNING is the highest.
     */
    public static final int SCAN_STATUS_STOP = 0;
    public static final int SCAN_STATUS_START = 1;
    public static final int SCAN_STATUS_SCANNING = 2;

    public static final String SELECT_ALL_P1 = "dSelectAllP1";
    public static final String SELECT_ALL_P2 = "dSelectAllP2";

    /**
     * Built at interface initialization from seven MTProfileData values, boxed into Integer
     * objects. The current profile comes first, then user profiles 1 to 5, then the all-profiles
     * value last.
     */
    public static final Integer[] PROFILES_LIST = new Integer[]{MTProfileData.CURRENT_PROFILE, MTProfileData.USER1_PROFILE, MTProfileData.USER2_PROFILE,
            MTProfileData.USER3_PROFILE, MTProfileData.USER4_PROFILE, MTProfileData.USER5_PROFILE, MTProfileData.ALL_PROFILE};

    public static final String TELETEXT_PRESENCE = "vTeletextPresence";
    public static final String TELETEXT_PRESENCE_INFO = TELETEXT_PRESENCE + _INFO;

    public static final String TELETEXT_INSERT = "vTeletextInsert";
    public static final String TELETEXT_INSERT_INFO = TELETEXT_INSERT + _INFO;

    public static final String WARNING_LINE_INSERT = "dWarningLineInsert";
    public static final String WARNING_LINE_INSERT_INFO = WARNING_LINE_INSERT + _INFO;

    public static final String RAW_DATA_PRESENCE = "dRawDataPresence";
    public static final String RAW_DATA_PRESENCE_INFO = RAW_DATA_PRESENCE + _INFO;

    public static final String SID_LINE = "dSDIDLine";
    public static final String SID_LINE_INFO = SID_LINE + _INFO;

    /**
     * Two per-program Dolby generator keys: index 0 ends in 1 and index 1 ends in 2.
     */
    public static final String[] DOLBY_PRG_GEN = new String[]{"dDolbyProgGen1", "dDolbyProgGen2"};
    public static final String DOLBY_PRG_CONFIG = "dDolbyProgConfig";
    public static final String DOLBY_PRG_CONFIG_INFO = DOLBY_PRG_CONFIG + _INFO;
    /**
     * These two values end in an underscore, so any text appended to them follows it directly.
     * Their shape differs from the neighbouring complete keys.
     */
    public static final String DOLBY_PROGRAM_BANDWIDTH = "dDolbyProgramBandwith_";
    public static final String DOLBY_PROGRAM_BITRATE = "dDolbyProgramBitrate_";
    /**
     * Each Dolby program array below has two entries and an info twin built from it by index.
     * Position 0 names the key ending in 1 across DOLBY_PRG_CODING_MODE, DOLBY_PRG_LFE,
     * DOLBY_PRG_DIALNORM and DOLBY_PRG_DIALNORM_BSI.
     */
    public static final String[] DOLBY_PRG_CODING_MODE = {"dDolbyProgCodingMode1", "dDolbyProgCodingMode2"};
    public static final String[] DOLBY_PRG_CODING_MODE_INFO = {DOLBY_PRG_CODING_MODE[0] + _INFO, DOLBY_PRG_CODING_MODE[1] + _INFO};
    public static final String[] DOLBY_PRG_LFE = {"dDolbyProgLFE1", "dDolbyProgLFE2"};
    public static final String[] DOLBY_PRG_LFE_INFO = {DOLBY_PRG_LFE[0] + _INFO, DOLBY_PRG_LFE[1] + _INFO};
    public static final String[] DOLBY_PRG_DIALNORM = {"dDolbyDialnorm1", "dDolbyDialnorm2"};
    public static final String[] DOLBY_PRG_DIALNORM_INFO = {DOLBY_PRG_DIALNORM[0] + _INFO, DOLBY_PRG_DIALNORM[1] + _INFO};
    public static final String[] DOLBY_PRG_DIALNORM_BSI = {"dDolbyDialnorm1BSI", "dDolbyDialnorm2BSI"};
    public static final String[] DOLBY_PRG_DIALNORM_BSI_INFO = {DOLBY_PRG_DIALNORM_BSI[0] + _INFO, DOLBY_PRG_DIALNORM_BSI[1] + _INFO};

    public static final String CVBS_MONITOR_AR = "dCVBSMonitorAR";
    public static final String CVBS_MONITOR_AR_INFO = CVBS_MONITOR_AR + _INFO;


    /**
     * The two output-mode keys differ only in their final digit, and each has an info companion.
     */
    public static final String AUD_OUT_MODE1 = "aOutMode1";
    public static final String AUD_OUT_MODE1_INFO = AUD_OUT_MODE1 + _INFO;
    public static final String AUD_OUT_MODE2 = "aOutMode2";
    public static final String AUD_OUT_MODE2_INFO = AUD_OUT_MODE2 + _INFO;


    // Proxy keys and status keys

    public static final String PROXY_OUT_CONFIG = "dProxyOutConfig";
    /**
     * Every proxy key in this block pairs with an info key built by the usual suffix rule.
     */
    public static final String PROXY_OUT_CONFIG_INFO = PROXY_OUT_CONFIG + _INFO;
    public static final String PROXY_PROFILE = "dProxyProfile";
    public static final String PROXY_PROFILE_INFO = PROXY_PROFILE + _INFO;
    public static final String AV_SYNC_CONTROL = "dAVSyncControl";
    public static final String AV_SYNC_CONTROL_INFO = AV_SYNC_CONTROL + _INFO;
    public static final String PROXY_AUD_CONTROL = "dAudControl";
    public static final String PROXY_AUD_CONTROL_INFO = PROXY_AUD_CONTROL + _INFO;
    public static final String PROXY_AUD_SRC_LEFT = "dProxyAudSrcLeft";
    public static final String PROXY_AUD_SRC_LEFT_INFO = PROXY_AUD_SRC_LEFT + _INFO;
    public static final String PROXY_AUD_SRC_RIGHT = "dProxyAudSrcRight";
    public static final String PROXY_AUD_SRC_RIGHT_INFO = PROXY_AUD_SRC_RIGHT + _INFO;
    public static final String PROXY_FRAME_RATE = "dProxyFrameRate";
    public static final String PROXY_FRAME_RATE_INFO = PROXY_FRAME_RATE + _INFO;
    public static final String PROXY_RESOLUTION = "dProxyResolution";
    public static final String PROXY_RESOLUTION_INFO = PROXY_RESOLUTION + _INFO;
    // Proxy Status Keys
    public static final String PROXY_FRAME_RATE_STATUS = "dProxyFrameRateStatus";
    public static final String PROXY_FRAME_RATE_STATUS_INFO = PROXY_FRAME_RATE_STATUS + _INFO;

    /**
     * The compiler joins "vThumb" and "_M" into "vThumb_M", so the info key becomes
     * "vThumb_M_INFO".
     */
    public static final String THUMBNAIL_E = "vThumb" + "_M";
    public static final String THUMBNAIL_E_INFO = THUMBNAIL_E + _INFO;

    /**
     * The F* codes equal the SIGNAL_STATUS_* codes for the same formats, 1 to 14, so F720p59_94
     * and SIGNAL_STATUS_720p59_94 are both 6. There is no F code for 0.
     */
    public final static int F1080i50 = 1;
    public final static int F720p50 = 2;
    public final static int F625 = 3;
    public final static int F1080i59_94 = 4;
    public final static int F720p29_97 = 5;
    public final static int F720p59_94 = 6;
    public final static int F525 = 7;
    public final static int F720p23_98 = 8;
    public final static int F1080p23_98 = 9;
    public final static int F1080i60 = 10;
    public final static int F720p60 = 11;
    public final static int F720p30 = 12;
    public final static int F720p24 = 13;
    public final static int F720p25 = 14;

    /**
     * Four stream-format classes, 0 to 3, that group the signal formats by line count.
     */
    public final static int STREAM_FORMAT_525 = 0;
    public final static int STREAM_FORMAT_625 = 1;
    public final static int STREAM_FORMAT_1080 = 2;
    /**
     * STREAM_FORMATS below maps a signal status code to one of these classes, with 15 entries for
     * codes 0 to 14. Code 6 (720p59_94) gives STREAM_FORMAT_720, and code 7 (525) gives
     * STREAM_FORMAT_525. Code 0, no signal, also maps to STREAM_FORMAT_1080. Codes 15 to 19 lie
     * past the end and throw ArrayIndexOutOfBoundsException if used.
     */
    public final static int STREAM_FORMAT_720 = 3;


    // Stream format for each signal status index
    public final static int[] STREAM_FORMATS = new int[]{
            STREAM_FORMAT_1080,
            STREAM_FORMAT_1080,
            STREAM_FORMAT_720,
            STREAM_FORMAT_625,
            STREAM_FORMAT_1080,
            STREAM_FORMAT_720,
            STREAM_FORMAT_720,
            STREAM_FORMAT_525,
            STREAM_FORMAT_720,
            STREAM_FORMAT_1080,
            STREAM_FORMAT_1080,
            STREAM_FORMAT_720,
            STREAM_FORMAT_720,
            STREAM_FORMAT_720,
            STREAM_FORMAT_720,
    };


    public final static String ETH_PORT_USED = "dEthPortUsed";
    public final static String ETH_PORT_USED_INFO = ETH_PORT_USED + _INFO;
    public final static String STREAMING_STATUS = "dStreamingStatus";
    /**
     * The streaming status key and its text key are separate; neither has an info companion.
     */
    public final static String STREAMING_STATUS_TEXT = "dStreamingStatusText";

    /**
     * Satellite tuner setting keys; their info companions are declared as a block further down
     * rather than beside each key.
     */
    public static final String DVB_S2_S_DTV_TR_FREQ = "dDVB_S2_S_DTV_TR_FREQ";
    public static final String DVB_S2_S_DTV_TR_SIG = "dDVB_S2_S_DTV_TR_SIG";
    public static final String DVB_S2_S_DTV_TR_MOD = "dDVB_S2_S_DTV_TR_MOD";
    public static final String DVB_CODE_RATE = "dDVB_CODE_RATE";
    public static final String DVB_SYMBOL_RATE = "dDVB_SYMBOL_RATE";
    public static final String DTV_CODE_RATE = "dDTV_CODE_RATE";
    public static final String DVB_S2_S_DTV_TR_FREQ_RANGE = "dDVB_S2_S_DTV_TR_FREQ_RANGE";
    public static final String DVB_S2_S_DTV_TR_ROLL_OFF_FACTOR = "dDVB_S2_S_DTV_TR_ROLL_OFF_FACTOR";
    public static final String DVB_S2_S_DTV_LNB_VOLTAGE = "dDVB_S2_S_DTV_LNB_VOLTAGE";
    public static final String DVB_S2_S_DTV_LNB_TONE = "dDVB_S2_S_DTV_LNB_TONE";
    public static final String DVB_S2_S_DTV_PILOT = "dDVB_S2_S_DTV_PILOT";
    public static final String DVB_S2_S_DTV_SPCT_INV = "dDVB_S2_S_DTV_SPCT_INV";
    public static final String DVB_S2_S_DTV_CURR_CH_NAME = "dDVB_S2_S_DTV_CURR_CH_NAME";
    public static final String CA_DECRIPTION_LIST = "dCA_DECRIPTION_LIST";

    /**
     * These companions append the literal "_INFO" rather than the _INFO constant. Both spell the
     * same text, so the results match the other info keys, but a change to _INFO would not reach
     * them.
     */
    public static final String DVB_S2_S_DTV_TR_FREQ_INFO = DVB_S2_S_DTV_TR_FREQ + "_INFO";
    public static final String DVB_S2_S_DTV_TR_SIG_INFO = DVB_S2_S_DTV_TR_SIG + "_INFO";
    public static final String DVB_S2_S_DTV_TR_MOD_INFO = DVB_S2_S_DTV_TR_MOD + "_INFO";
    public static final String DVB_CODE_RATE_INFO = DVB_CODE_RATE + "_INFO";
    /**
     * The two symbol-rate info keys separate DVB-S2 and DVB-S. They are built from base strings
     * that have no field here, so neither derives from DVB_SYMBOL_RATE.
     */
    public static final String DVB_S2_SYMBOL_RATE_INFO = "dDVB_S2_SYMBOL_RATE" + "_INFO";
    public static final String DVB_S_SYMBOL_RATE_INFO = "dDVB_S_SYMBOL_RATE" + "_INFO";
    public static final String DTV_CODE_RATE_INFO = DTV_CODE_RATE + "_INFO";
    public static final String DVB_S2_S_DTV_TR_FREQ_RANGE_INFO = DVB_S2_S_DTV_TR_FREQ_RANGE + "_INFO";
    public static final String DVB_S2_S_DTV_TR_ROLL_OFF_FACTOR_INFO = DVB_S2_S_DTV_TR_ROLL_OFF_FACTOR + "_INFO";
    public static final String DVB_S2_S_DTV_LNB_VOLTAGE_INFO = DVB_S2_S_DTV_LNB_VOLTAGE + "_INFO";
    public static final String DVB_S2_S_DTV_LNB_TONE_INFO = DVB_S2_S_DTV_LNB_TONE + "_INFO";
    public static final String DVB_S2_S_DTV_PILOT_INFO = DVB_S2_S_DTV_PILOT + "_INFO";
    public static final String DVB_S2_S_DTV_SPCT_INV_INFO = DVB_S2_S_DTV_SPCT_INV + "_INFO";
    public static final String DVB_S2_S_DTV_CURR_CH_NAME_INFO = DVB_S2_S_DTV_CURR_CH_NAME + "_INFO";
    public static final String CA_DECRIPTION_LIST_INFO = CA_DECRIPTION_LIST + "_INFO";

    /**
     * Tuner modulation codes 0 to 2 for the satellite tuner, QPSK for DVB-S and QPSK or 8PSK for
     * DVB-S2.
     */
    public final static int TUNER_DVB_S_QPSK = 0;
    public final static int TUNER_DVB_S2_QPSK = 1;
    public final static int TUNER_DVB_S2_8PSK = 2;
    public static final String DVB_S2_S_DTV_TR_FREQ_STATUS = "dDVB_S2_S_DTV_TR_FREQ_STATUS";
    public static final String DVB_S2_S_DTV_TR_FREQ_STATUS_INFO = DVB_S2_S_DTV_TR_FREQ_STATUS + "_INFO";

    public static final String DVB_SYMBOL_RATE_STATUS = "dDVB_SYMBOL_RATE_STATUS";
    public static final String DVB_SYMBOL_RATE_STATUS_INFO = DVB_SYMBOL_RATE_STATUS + "_INFO";
    public static final String DVB_BIT_RATE_STATUS = "dDVB_BIT_RATE_STATUS";
    public static final String DVB_BIT_RATE_STATUS_INFO = DVB_BIT_RATE_STATUS + "_INFO";
    public static final String DVB_CODE_RATE_STATUS = "dDVB_CODE_RATE_STATUS";
    public static final String DVB_CODE_RATE_STATUS_INFO = DVB_CODE_RATE_STATUS + "_INFO";

    /**
     * Five code-rate labels at positions 0 to 4.
     */
    public static final String[] DVB_CODE_RATE_STATUS_VALUES = {"1/2", "2/3", "3/4", "5/6", "7/8"};


    public final static String TUNER_BIT_ERROR_RATE_DVB = "dTunerBitErrorRate_DVB";
    public final static String TUNER_BIT_ERROR_RATE_DVB_STATUS = "dTunerBitErrorRateDVBStatus";
    public final static String TUNER_DVB_IN_CNR = "dTunerRF_IN_SNR_DVB";
    public final static String TUNER_SIGNAL_STRENGTH = "dTunerSignalStrength";
    public final static String TUNER_SIGNAL_STRENGTH_INFO = TUNER_SIGNAL_STRENGTH + "_INFO";

    /**
     * The load and save preset keys share the presets list key below, whose info key is written as
     * a full literal, "dTunerDVBS2Presets_INFO".
     */
    public final static String TUNER_LOAD_DVBS2_USER_PRESET = "dTunerDVBS2LoadPreset";
    public final static String TUNER_SAVE_DVBS2_USER_PRESET = "dTunerDVBS2SavePreset";
    public final static String TUNER_DVBS2_USER_PRESETS = "dTunerDVBS2Presets";
    public final static String TUNER_DVBS2_USER_PRESETS_INFO = "dTunerDVBS2Presets_INFO";

    public final static String TUNER_AQUISITION_STATE = "dTunerAquisitionState";
    public final static String TUNER_AQUISITION_STATE_INFO = TUNER_AQUISITION_STATE + "_INFO";
    public final static String TUNER_VOLTAGE_STATUS = "dTunerVoltageStatus";
    public final static String TUNER_VOLTAGE_STATUS_INFO = TUNER_VOLTAGE_STATUS + "_INFO";

    /**
     * Eleven labels indexed by acquisition state. The trailing comments mark codes 0 to 9, and the
     * final entry, which has no comment, is code 10. Any code above 10 lies past the end.
     */
    public final static String[] TUNER_AQUISITION_STATES_VAL = {
            "Demod aquisition lock state is undefined", //                               ==   0 -
            "Tuner scan stopped. Demodulator not trying to acquire a signal", //            ==   1 -
            "Searching. Demodulator has not yet found a signal", //                          ==   2 -
            "Tuner is locked to a signal and tracking it", //                                ==   3 -
            "Demodulator is recovering from a faded signal", //                              ==   4 -
            "Demodulator PLL locked", //                                                      ==   5 -
            "Demodulator locked", //                                                          ==   6 -
            "Demodulator Viterbi locked (DVB-S)", //                                          ==   7 -
            "Demodulator LDCP locked (DVB-S2)", //                                             ==   8 -
            "Demodulator Reed-Solomon locked (DVB-S)", //                                      ==   9 -
            "Demodulator BCH locked (DVB-S2)"
    };

    public final static String DVBCI_OPT_STATUS = "dDVBCIOptStatus";

    /**
     * The CAM encryption, status and clock keys have info companions; the error status, ID,
     * manufacturer and CA system keys do not.
     */
    public final static String DVBCI_CAM_ENCRYPTION = "dDVBCICamEncryption";
    public final static String DVBCI_CAM_ENCRYPTION_INFO = DVBCI_CAM_ENCRYPTION + "_INFO";
    public final static String DVBCI_CAM_STATUS = "dDVBCICamStatus";
    public final static String DVBCI_CAM_STATUS_INFO = DVBCI_CAM_STATUS + "_INFO";
    public final static String DVBCI_CAM_ERROR_STATUS = "dDVBCICamErrorStatus";
    public final static String DVBCI_CAM_ID = "dDVBCICamID";
    public final static String DVBCI_CAM_MANUF_ID = "dDVBCICamManufID";
    public final static String DVBCI_CAM_CLOCK = "dDVBCICamClock";
    public final static String DVBCI_CAM_CLOCK_INFO = DVBCI_CAM_CLOCK + "_INFO";
    public final static String DVBCI_SUPPORTED_CA_SYSTEMS = "dDVBCISuppCASystems";
    public final static String PMT_CA_MAP = "dPmtCaMap";


    /**
     * The MMI report, command and event keys are declared without info companions.
     */
    public final static String DVBCI_MMI_REPORT = "dDvbciMmiReport";
    public final static String DVBCI_MMI_REPORT_CLOSE = "dDvbciMmiReportClose";
    public final static String DVBCI_MMI_REPORT_PIN = "dDvbciMmiReportPIN";
    public final static String SEND_DVBCI_MMI = "dDvbciMmiCmd";
    public final static String SEND_DVBCI_MMI_PIN = "dDvbciMmiPinCmd";
    public final static String DVBCI_MMI_EVENT1 = "dDvbciMmiEvent1";
    public final static String DVBCI_MMI_EVENT2 = "dDvbciMmiEvent2";

    public static final String CA_MOD_SERVICE_SEL_METHOD = "dDvciSelMethod";
    public static final String CA_MOD_SERVICE_SEL_METHOD_INFO = CA_MOD_SERVICE_SEL_METHOD + "_INFO";

    public static final String DIALNORM_REPLACE = "aDialnormReplace";
    public static final String DIALNORM_REPLACE_INFO = DIALNORM_REPLACE + "_INFO";
    public static final String DIALNORM_VALUE = "aDialnormValue";
    public static final String DIALNORM_VALUE_INFO = DIALNORM_VALUE + "_INFO";

    public final static String INPUT_SIGNAL_SDI1 = "dInputStatusSDI1";
    public final static String INPUT_SIGNAL_SDI1_INFO = INPUT_SIGNAL_SDI1 + "_INFO";
    public final static String INPUT_SIGNAL_SDI2 = "dInputStatusSDI2";
    public final static String INPUT_SIGNAL_SDI2_INFO = INPUT_SIGNAL_SDI2 + "_INFO";


    /**
     * Four group-detection keys named from 1 while indexed from 0: AUD_GRPS[3] is "aDetectGrp4".
     */
    public static final String[] AUD_GRPS = {"aDetectGrp1", "aDetectGrp2", "aDetectGrp3", "aDetectGrp4"};
    public static final String[] AUD_GRPS_I = {AUD_GRPS[0] + _INFO, AUD_GRPS[1] + _INFO, AUD_GRPS[2] + _INFO, AUD_GRPS[3] + _INFO};


    /**
     * Two input status keys; INPUT_STATUSES_I[i] is INPUT_STATUSES[i] plus the suffix, for i equal
     * to 0 or 1.
     */
    public final static String[] INPUT_STATUSES = {"avStatusIn1", "avStatusIn2"};
    public final static String[] INPUT_STATUSES_I = {INPUT_STATUSES[0] + _INFO, INPUT_STATUSES[1] + _INFO};

    public final static String IGMP_ACCESS_LIST_LEN = "dIGMPAccessListLength";
    public final static String IGMP_ACCESS_LIST = "dIGMPAccessList";
    public final static String IGMP_ACCESS_MODE = "dIGMPAccessListMode";
    public final static String IGMP_ACCESS_MODE_INFO = IGMP_ACCESS_MODE + _INFO;

    /**
     * IGMP access-list modes: 0 means include and 1 means exclude.
     */
    public final static int IGMP_ACCESS_MODE_INCLUDE = 0;
    public final static int IGMP_ACCESS_MODE_EXCLUDE = 1;

    public final static String CARD_RESET = "dCardReset";

    public final static String AUTO_SWITCH_MODE = "dAutoSwitchMode";
    public final static String AUTO_SWITCH_MODE_INFO = AUTO_SWITCH_MODE + _INFO;
    public final static String SWITCH_SOURCE_TYPE = "dSwitchSourceType";

    public static final String SERVICE_SELECT_MODE = "dServiceSelectMode";
    public static final String SERVICE_SELECT_MODE_INFO = SERVICE_SELECT_MODE + _INFO;


    /**
     * The master and backup input selections are separate keys, each with its own info key.
     */
    public static final String INPUT_SELECT_MASTER = "dInputSelectMaster";
    public static final String INPUT_SELECT_MASTER_INFO = INPUT_SELECT_MASTER + _INFO;
    public static final String INPUT_SELECT_BACKUP = "dInputSelectBackup";
    public static final String INPUT_SELECT_BACKUP_INFO = INPUT_SELECT_BACKUP + _INFO;


    public static final String PAT_TIMEOUT = "dPATTimeout";
    public static final String PAT_TIMEOUT_INFO = PAT_TIMEOUT + _INFO;
    public static final String PMT_TIMEOUT = "dPMTTimeout";
    public static final String PMT_TIMEOUT_INFO = PMT_TIMEOUT + _INFO;
    public static final String PID_ERROR_TIMEOUT = "dPIDErrorTimeout";
    public static final String PID_ERROR_TIMEOUT_INFO = PID_ERROR_TIMEOUT + _INFO;
    public static final String PCR_ERROR_TIMEOUT = "dPCRErrorTimeout";
    public static final String PCR_ERROR_TIMEOUT_INFO = PCR_ERROR_TIMEOUT + _INFO;
    public static final String PTS_ERROR_TIMEOUT = "dPTSErrorTimeout";
    public static final String PTS_ERROR_TIMEOUT_INFO = PTS_ERROR_TIMEOUT + _INFO;


    /**
     * Lists the five timeout keys in a fixed order: PAT, PMT, PID, PCR, PTS. Only the base keys
     * are listed, so code that needs the matching info keys takes them from the separate *_INFO
     * fields above.
     */
    public final static String[] TR290_TIMEOUT = {
            PAT_TIMEOUT,
            PMT_TIMEOUT,
            PID_ERROR_TIMEOUT,
            PCR_ERROR_TIMEOUT,
            PTS_ERROR_TIMEOUT
    };


    public final static String VID_SWITCH_MODE = "vSwitchMode";
    public final static String VID_SWITCH_MODE_INFO = VID_SWITCH_MODE + _INFO;


    /**
     * SWITCH_CONDITION_INPUT is left out of the SWITCH_CONDITION array below, which covers only
     * the five conditions about signal content.
     */
    public final static String SWITCH_CONDITION_INPUT = "dSwitchCondInput";
    public final static String SWITCH_CONDITION_INPUT_INFO = SWITCH_CONDITION_INPUT + _INFO;

    public final static String SWITCH_CONDITION_MISSING_VIDEO = "dSwitchCondMissingVideo";
    public final static String SWITCH_CONDITION_MISSING_VIDEO_INFO = SWITCH_CONDITION_MISSING_VIDEO + _INFO;
    public final static String SWITCH_CONDITION_MISSING_AUDIO = "dSwitchCondMissingAudio";
    public final static String SWITCH_CONDITION_MISSING_AUDIO_INFO = SWITCH_CONDITION_MISSING_AUDIO + _INFO;
    public final static String SWITCH_CONDITION_FREEZE = "dSwitchCondFreeze";
    public final static String SWITCH_CONDITION_FREEZE_INFO = SWITCH_CONDITION_FREEZE + _INFO;
    public final static String SWITCH_CONDITION_BLACK = "dSwitchCondBlack";
    public final static String SWITCH_CONDITION_BLACK_INFO = SWITCH_CONDITION_BLACK + _INFO;
    public final static String SWITCH_CONDITION_SILENCE = "dSwitchCondSilence";
    public final static String SWITCH_CONDITION_SILENCE_INFO = SWITCH_CONDITION_SILENCE + _INFO;

    /**
     * Five condition keys in the order missing video, missing audio, freeze, black, silence.
     */
    public final static String[] SWITCH_CONDITION = {
            SWITCH_CONDITION_MISSING_VIDEO,
            SWITCH_CONDITION_MISSING_AUDIO,
            SWITCH_CONDITION_FREEZE,
            SWITCH_CONDITION_BLACK,
            SWITCH_CONDITION_SILENCE
    };

    /**
     * Built by index from SWITCH_CONDITION, so SWITCH_CONDITION_I[2] is "dSwitchCondFreeze_INFO".
     * A sixth condition needs a new line in both arrays.
     */
    public final static String[] SWITCH_CONDITION_I = {
            SWITCH_CONDITION[0] + _INFO,
            SWITCH_CONDITION[1] + _INFO,
            SWITCH_CONDITION[2] + _INFO,
            SWITCH_CONDITION[3] + _INFO,
            SWITCH_CONDITION[4] + _INFO
    };

    /**
     * Extended per-input keys in the same ASI1, ASI2, Ethernet, tuner order as the INPUT_SIGNAL_*
     * keys.
     */
    public final static String INPUT_SIGNAL_ASI1_EXT = "dInputStatusASI1Ext";
    public final static String INPUT_SIGNAL_ASI1_EXT_INFO = INPUT_SIGNAL_ASI1_EXT + _INFO;
    public final static String INPUT_SIGNAL_ASI2_EXT = "dInputStatusASI2Ext";
    public final static String INPUT_SIGNAL_ASI2_EXT_INFO = INPUT_SIGNAL_ASI2_EXT + _INFO;
    public final static String INPUT_SIGNAL_ETH_EXT = "dInputStatusETHExt";
    public final static String INPUT_SIGNAL_ETH_EXT_INFO = INPUT_SIGNAL_ETH_EXT + _INFO;
    public final static String INPUT_SIGNAL_TUNER_EXT = "dInputStatusTunerExt";
    public final static String INPUT_SIGNAL_TUNER_EXT_INFO = INPUT_SIGNAL_TUNER_EXT + _INFO;

    public final static String TAKE_MASTER = "dTakeMaster";

    /**
     * Display labels in the same order as input codes 1 to 4; there is no label here for the
     * internal or automatic selection.
     */
    public final static String LABEL_IN_ASI1 = "ASI 1";
    public final static String LABEL_IN_ASI2 = "ASI 2";
    public final static String LABEL_IN_ETH = "Ethernet";
    public final static String LABEL_IN_TUNER = "Tuner";

    /**
     * Seven labels. Indexes 0 to 5 pair a speed with a duplex mode, rising from 10 Mbps half
     * duplex to 1000 Mbps full duplex, and index 6 is the no-link label.
     */
    public final static String[] ETH_SPEED = new String[]{"10Mbps HALF-DUPLEX", "10Mbps FULL-DUPLEX", "100Mbps HALF-DUPLEX", "100Mbps FULL-DUPLEX", "1000Mbps HALF-DUPLEX", "1000Mbps FULL-DUPLEX", "No Ethernet Link"};

    /**
     * Three address labels, with 0 being "N/A".
     */
    public final static String[] ETH_STATUS = new String[]{"N/A", "Valid IP Address", "Unresolved IP Address"};

    public final static String ETH_PORT_SPEED = "dEthPortSpeed";
    public final static String ETH_PORT_SPEED_INFO = ETH_PORT_SPEED + _INFO;
    public final static String ETH_PORT_SPEED_STATUS = "dEthPortSpeedStatus";
    public final static String ETH_PORT_SPEED_STATUS_INFO = ETH_PORT_SPEED_STATUS + _INFO;
    public final static String ETH_ADDRESS_STATUS = "dEthAddressStatus";

    /**
     * The field name and the value "dAsiServices" are spelled differently; the value is what
     * identifies the key.
     */
    public final static String PMT_PROGRAMS = "dAsiServices";

    public final static String ASI_DECODED_SERVICE = "dASIDecodedService";
    public final static String ASI_DECODED_SERVICE_INFO = ASI_DECODED_SERVICE + _INFO;

    /**
     * The two decoded-audio keys differ only in their digit, and each gets an info key just below.
     */
    public final static String AUD1_DECODED = "dAud1Decoded";
    public final static String AUD2_DECODED = "dAud2Decoded";

    public final static String AUD1_DECODED_INFO = AUD1_DECODED + _INFO;
    public final static String AUD2_DECODED_INFO = AUD2_DECODED + _INFO;


    public final static String ATSC_TUNER_CHANNEL = "dAtscChannel";
    public final static String ATSC_TUNER_CHANNEL_INFO = ATSC_TUNER_CHANNEL + _INFO;

    public final static String ASI_PCR_PID = "dAsiPcrPID";

    public final static String ASI_DECODED_SERVICE_NAME = "dAsiDecodedServiceName";

    /**
     * Display words rather than keys: one each for stopped, active, and the two auto-restart
     * outcomes.
     */
    public static final String STREAMING_ALARM_NOT_ACTIVE = "Stopped";
    public static final String STREAMING_ALARM_WORKING = "Active";
    public static final String STREAMING_ALARM_RESTART = "Auto Restart In Progress";
    public static final String STREAMING_ALARM_RESTART_FAILED = "Auto Restart Failed";

    /**
     * These two texts are wrapped in <HTML> tags, while TS_MSG1 to TS_MSG3 below end in <BR> and
     * have no wrapper.
     */
    public final static String TS_NO_ERROR = "<HTML>" + "No Errors" + "</HTML>";
    public final static String TS_NO_SIGNAL = "<HTML>" + "No Transport Stream" + "</HTML>";

    /**
     * The first three messages end in <BR> and TS_MSG4 does not. Joining the four in order
     * therefore puts a break between each pair and none after the last: TS_MSG3 + TS_MSG4 gives
     * "No more PID slots<BR>Too many PID per program".
     */
    public final static String TS_MSG1 = "More than 64 programs in TS" + "<BR>";
    public final static String TS_MSG2 = "Too many MPEG tables in TS" + "<BR>";
    public final static String TS_MSG3 = "No more PID slots" + "<BR>";
    public final static String TS_MSG4 = "Too many PID per program";

    public final static String AVAIL_CH = "Available Channels";
    public final static String ALL_CH = "All Channels";

    /**
     * One shared formatter, built with the pattern "#,###.###". It groups digits by three and
     * shows at most three fraction digits, adding none when they are zero: 1234567.5 formats as
     * "1,234,567.5", 1200.0 as "1,200" and 1.23456 as "1.235". The grouping and decimal symbols
     * come from the default locale when the interface is initialized.
     */
    public final static NumberFormat frequencyNumberFormat = new DecimalFormat("#,###" + "." + "###");


    /**
     * The subtitling descriptor key and its status key each carry an info companion.
     */
    public final static String SUBTITILING_DESCRIPTOR = "dSubtitlingDescriptor";
    public final static String SUBTITILING_DESCRIPTOR_INFO = SUBTITILING_DESCRIPTOR + _INFO;
    public final static String SUBTITILING_DESCRIPTOR_STATUS = "dSubtitlingDescriptorStatus";
    public final static String SUBTITILING_DESCRIPTOR_STATUS_INFO = SUBTITILING_DESCRIPTOR_STATUS + _INFO;

    public final static String TRANSPORT_STREAM_MODE = "dTransportStreamMode";
    public final static String TRANSPORT_STREAM_MODE_INFO = TRANSPORT_STREAM_MODE + _INFO;

    /**
     * IP_DE_JITTERING is the last key, declared without an info companion.
     */
    public final static String IP_DE_JITTERING = "dIPDeJittering";
}
