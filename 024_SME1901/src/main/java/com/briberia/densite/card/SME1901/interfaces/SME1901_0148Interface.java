/*
 * Constants for the card's parameters: parameter keys, the info keys that go with them, and
 * display label tables that turn numeric choices into text. Most keys come in pairs where the info
 * key is the base key with "_INFO" appended, either computed with INFO or typed out in full, so
 * both spellings occur. Label tables are plain arrays looked up by the numeric value, and several
 * are parallel, sharing one index across two or three arrays. A nested interface adds alarm keys
 * and titles kept in step by position, with index constants naming the first slot of each group.
 * Nothing runs beyond static initialization, which builds some arrays from earlier fields and from
 * IC_StringKeys and LEX arrays.
 */
package com.briberia.densite.card.SME1901.interfaces;

import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTProfileData;

/**
 * Only constants, no methods; interface fields are implicitly public, static and final, so every
 * array here is one shared instance reachable by all code that uses the interface.
 */
public interface SME1901_0148Interface {

	/**
	 * Dashboard labels for the test pattern value; they differ from TEST_PATTERNS_TYPES only at
	 * index 0, where the dashboard shows "Process" and the other list shows "Off", and match at
	 * indexes 1 and 2.
	 */
	static final String[] TEST_PATTERNS_TYPES_DASHBOARD = { "Process", "Color bars & tone", "Lipsync" };
	static final String[] TEST_PATTERNS_TYPES = { "Off", "Color bars & tone", "Lipsync" };
	/**
	 * Suffix that turns a parameter key into its info key, e.g. TEST_PATTERN "vTest" gives
	 * TEST_PATTERN_INFO "vTest_INFO". Several keys below spell the suffixed name out in full
	 * instead, and some of those info keys are not the base key plus this suffix.
	 */
	static final String INFO = "_INFO";
	static final String TEST_PATTERN = "vTest";
	static final String TEST_PATTERN_INFO = "vTest" + INFO;
	/**
	 * Both dashboard keys are literals; the info key ends in "Info" rather than "_INFO" and is not
	 * built from INFO, so renaming one leaves the other unchanged.
	 */
	static final String TEST_PATTERN_DASHBOARD = "dTestPatternDashboard";
	static final String TEST_PATTERN_DASHBOARD_INFO = "dTestPatternDashboardInfo";

	/**
	 * Rear module names looked up by position, 35 entries from 0 to 34. Slot 15 is "Reserved",
	 * slots 22 to 30 carry no name and slot 31 is "None", so entries must keep their positions;
	 * inserting a name in the middle would relabel every later index.
	 */
	static final String[] REAR_TYPES = { "HDA-19NN-SRP", "HDA-19NN-DRP-F", "HDA-193N-DRP", "HDA-19NN-SRP-R",
			"HDA-19NN-SRP-F", "HDA-19NN-DRP", "HDA-19NN-DRP-R", "HDA-1931-DRP-F", "HDA-19NN-ASI-R", 
			"HDA-193N-SRP-F-TT","HDA-193N-SRP-F-RR","SDA-1402-3SRP-R", "HDA-191N-3SRP", 
			"HDA-193N-3SRP", "HDA-193N-D-3SRP-F", "Reserved", "SME-1901-3SRP-F", "SME-1901-3SRP-R", "SME-1901-3SRP", "SME-1901-DRP-F","SME-1901-3SRP-D-F","SME-1901-DRP", "", "", "","","","","","","","None","SME-1911-3SRP-F","SME-1911-3SRP","SME-1911-DRP" };

	/**
	 * REAR_TYPE and REAR_TYPE_DASHBOARD hold the same key, so their info keys are equal too; the
	 * same string is ALARM_KEYS[9] in the nested interface.
	 */
	static final String REAR_TYPE = "dRearType";
	static final String REAR_TYPE_INFO = REAR_TYPE + INFO;
	static final String REAR_TYPE_DASHBOARD = "dRearType";
	static final String REAR_TYPE_DASBOARD_INFO = REAR_TYPE_DASHBOARD + INFO;

	/**
	 * Network setting keys; each info key is the base key plus INFO.
	 */
	static final String IP_CONFIG = "dIPConfig";
	static final String IP_CONFIG_INFO = IP_CONFIG + INFO;

	static final String IP_CONFIG_UNLOCK_STATE = "dIPConfigUnlock";
	static final String IP_CONFIG_UNLOCK_STATE_INFO = IP_CONFIG_UNLOCK_STATE + INFO;

	static final String IP_CONFIG_IP_ADDRESS = "dIPAddress";
	static final String IP_CONFIG_IP_ADDRESS_INFO = IP_CONFIG_IP_ADDRESS + INFO;
	static final String IP_CONFIG_NETMASK = "dIPMask";
	static final String IP_CONFIG_NETMASK_INFO = IP_CONFIG_NETMASK + INFO;
	static final String IP_CONFIG_GATEWAY = "dIPGateway";
	static final String IP_CONFIG_GATEWAY_INFO = IP_CONFIG_GATEWAY + INFO;
	static final String IP_CONFIG_MAC_ADDRESS = "dIPConfigMACAddress";
	static final String IP_CONFIG_MAC_ADDRESS_INFO = IP_CONFIG_MAC_ADDRESS + INFO;

	/**
	 * Speed and duplex choices; the dashboard list below repeats these three at the same indexes
	 * and adds three entries, indexes 3 to 5, ending with "No Link" at 5.
	 */
	static final String ETH_DUPLEX_SPEEDS[] = { "Autonegotiate", "100 Base-TX FD", "100 Base-TX HD" };
	static final String ETH_DUPLEX_SPEEDS_DASHBOARD[] = { "Autonegotiate", "100 Base-TX FD", "100 Base-TX HD", "10 Base-T FD", "10 Base-T HD", "No Link" };
	static final String ETH_SPEED_DUPLEX = "dEthPortSpeed";
	/**
	 * Built from a literal "_INFO" rather than INFO; the resulting value is the same.
	 */
	static final String ETH_SPEED_DUPLEX_INFO = ETH_SPEED_DUPLEX + "_INFO";

	static final String VIDEO_METADATA_TIMECODE_PRESENCE = "dVideoMetadataPresence";

	static final String SAVE_CONFIG = "dSaveConfig";
	static final String SAVE_CONFIG_INFO = SAVE_CONFIG + INFO;

	static final String LOAD_CONFIG = "dLoadConfig";
	static final String LOAD_CONFIG_INFO = LOAD_CONFIG + INFO;

	static final String LOAD_FACTORY = "dLoadFactory";
	static final String LOAD_FACTORY_INFO = LOAD_FACTORY + INFO;

	static final String USER_MODE = "dUserMode";
	static final String USER_MODE_INFO = USER_MODE + INFO;

	static final String LOCAL_CONFIG = "dLocalConfig";
	static final String LOCAL_CONFIG_INFO = LOCAL_CONFIG + INFO;

	static final String INPUT_CONFIG_1 = "dInputConfig1";
	static final String INPUT_CONFIG_1_INFO = INPUT_CONFIG_1 + INFO;
	static final String RECLOCKER_CONFIG_1 = "dReclockerConfig1";
	static final String RECLOCKER_CONFIG_1_INFO = RECLOCKER_CONFIG_1 + INFO;
	static final String RECLOCKER_CONFIG_2 = "dReclockerConfig2";
	static final String RECLOCKER_CONFIG_2_INFO = RECLOCKER_CONFIG_2 + INFO;
	static final String OPTICAL_CONFIG_1 = "dOpticalConfig1";
	static final String OPTICAL_CONFIG_1_INFO = OPTICAL_CONFIG_1 + INFO;

	static final String FIBER_STATUS = "dFiberStatus";
	static final String FIBER_STATUS_INFO = FIBER_STATUS + INFO;
	static final String FIBER_STATUS_NAME = "dFiberStatusName";
	static final String FIBER_STATUS_NAME_INFO = FIBER_STATUS_NAME + INFO;

	static final String FIBER_STATUS_SPECIFIC_MODULE_TYPE = "dFiberStatusSpecModType";
	static final String FIBER_STATUS_SPECIFIC_MODULE_TYPE_INFO = FIBER_STATUS_SPECIFIC_MODULE_TYPE + INFO;
	static final String FIBER_STATUS_GENERAL_MODULE_TYPE = "dFiberStatusGenModType";
	static final String FIBER_STATUS_GENERAL_MODULE_TYPE_INFO = FIBER_STATUS_GENERAL_MODULE_TYPE + INFO;

	/**
	 * Resolution per format code, parallel to VIDEO_FORMATS and VIDEO_FORMATS_REGION: all three
	 * have 58 entries and share the index. The list is two halves of 29 where index i and i + 29
	 * hold the same resolution, and entries 25 to 28 and 54 to 57 are 0. Example: index 6 is
	 * "HD_720p60", resolution 720, region "480i".
	 */
	static final int[] VIDEO_FORMAT_RESOLUTIONS = { 525, 1080, 1080, 1080, 1080, 1080, 720, 720, 720, 480, 525, 525,
			1080, 525, 1200, 1200, 625, 1080, 1080, 720, 720, 576, 625, 625, 1080, 0, 0, 0, 0, 525, 1080, 1080, 1080,
			1080, 1080, 720, 720, 720, 480, 525, 525, 1080, 525, 1200, 1200, 625, 1080, 1080, 720, 720, 576, 625, 625,
			1080, 0, 0, 0, 0 };
	static final String VIDEO_FORMAT_RESOLUTION = "dVidFormatResolution";
	/**
	 * These status strings are repeated as separate literals inside VIDEO_FORMATS, which refers
	 * only to UNKNOWN_STRING by name; changing NO_CARRIER_STRING or NO_LOCK_STRING does not change
	 * the table entries.
	 */
	static final String NO_SIGNAL_STRING = "No Signal";
	static final String NO_CARRIER_STRING = "No Carrier";
	static final String NO_LOCK_STRING = "No Lock";
	static final String UNKNOWN_STRING = "Unknown";
	/**
	 * Format names by code. Index 29 restarts the list in the same order as index 0, with 60-based
	 * rates written as 59.94, 29.97 and 23.98 in the second half while 50-based names repeat
	 * unchanged. Codes 26 to 28 and 55 to 57 are the No Carrier, No Lock and Unknown states rather
	 * than formats.
	 */
	static final String VIDEO_FORMATS[] = { "SD_525", "HD_1080i60", "HD_1080p30", "HD_1080p30SF", "HD_1080p24",
			"HD_1080p24SF", "HD_720p60", "HD_720p30", "HD_720p24", "SD_480p", "SD_525p", "SD_525p_27MHz", "3G_1080p60",
			"SD_525_YC_SEPARATED", "GFX_1600x1200_60", "GFX_1920x1200_60", "SD_625", "HD_1080i50", "HD_1080p25",
			"HD_720p50", "HD_720p25", "SD_576p", "SD_625p50", "SD_625p50_27MHz", "3G_1080p50", "GFX_Unknown",
			"No Carrier", "No Lock", UNKNOWN_STRING, "SD_525", "HD_1080i59.94", "HD_1080p29.97", "HD_1080p29.97SF",
			"HD_1080p23.98", "HD_1080p23.98SF", "HD_720p59.94", "HD_720p29.97", "HD_720p23.98", "SD_480p", "SD_525p",
			"SD_525p_27MHz", "3G_1080p59.94", "SD_525_YC_SEPARATED", "GFX_1600x1200_59.94", "GFX_1920x1200_59.94",
			"SD_625", "HD_1080i50", "HD_1080p25", "HD_720p50", "HD_720p25", "SD_576p", "SD_625p50", "SD_625p50_27MHz",
			"3G_1080p50", "GFX_Unknown", "No Carrier", "No Lock", UNKNOWN_STRING };

	/**
	 * Region per format code, same index as VIDEO_FORMATS: codes 16 to 25 and 45 to 57 give
	 * "576i", all others "480i". So the status codes 26 to 28 fall under "480i" while 55 to 57
	 * fall under "576i".
	 */
	static final String VIDEO_FORMATS_REGION[] = { "480i", "480i", "480i", "480i", "480i", "480i", "480i", "480i",
			"480i", "480i", "480i", "480i", "480i", "480i", "480i", "480i", "576i", "576i", "576i", "576i", "576i",
			"576i", "576i", "576i", "576i", "576i", "480i", "480i", "480i", "480i", "480i", "480i", "480i", "480i",
			"480i", "480i", "480i", "480i", "480i", "480i", "480i", "480i", "480i", "480i", "480i", "576i", "576i",
			"576i", "576i", "576i", "576i", "576i", "576i", "576i", "576i", "576i", "576i", "576i" };

	/**
	 * Input mode labels by value, five entries from "HD" at 0 to "3G B 2 Streams" at 4.
	 */
	static final String INPUT_MODES[] = { "HD", "SD", "3G A", "3G B", "3G B 2 Streams" };

	/**
	 * Level labels; the three entries echo the last three INPUT_MODES labels without the "3G "
	 * prefix, with a lower-case "streams".
	 */
	static final String INPUT_LEVEL[] = { "A", "B", "B 2 streams" };

	/**
	 * Video format keys; each info key is the base key plus INFO.
	 */
	static final String VIDEO_FORMAT = "dVidFormat";
	static final String VIDEO_FORMAT_INFO = VIDEO_FORMAT + INFO;
	static final String VIDEO_FORMAT_INPUT = "dVidFormatInput";
	static final String VIDEO_FORMAT_INPUT_INFO = VIDEO_FORMAT_INPUT + INFO;
	static final String VIDEO_FORMAT_MODE = "dVidFormatMode";
	static final String VIDEO_FORMAT_MODE_INFO = VIDEO_FORMAT_MODE + INFO;
	static final String VIDEO_FORMAT_3GLVL = "dVidFormat3GMode";
	static final String VIDEO_FORMAT_3GLVL_INFO = VIDEO_FORMAT_3GLVL + INFO;

	static final String SIGNAL_STATUS_IN_ELECTRICAL = "dSigStatInElect";
	static final String SIGNAL_STATUS_IN_ELECTRICAL_INFO = SIGNAL_STATUS_IN_ELECTRICAL + INFO;

	/**
	 * From here many keys and info keys are separate literals; for these four pairs the info value
	 * is the key plus "_INFO", but nothing ties them together, so both must be edited together.
	 */
	static final String SIGNAL_STATUS_IN_OPTICAL = "dSIGNAL_STATUS_IN_OPTICAL";
	static final String SIGNAL_STATUS_IN_OPTICAL_INFO = "dSIGNAL_STATUS_IN_OPTICAL_INFO";
	static final String SIGNAL_STATUS_BITRATE_OPTICAL = "dSIGNAL_STATUS_BITRATE_OPTICAL";
	static final String SIGNAL_STATUS_BITRATE_OPTICAL_INFO = "dSIGNAL_STATUS_BITRATE_OPTICAL_INFO";
	static final String SIGNAL_STATUS_BITRATE_ELECTRICAL = "dSIGNAL_STATUS_BITRATE_ELECTRICAL";
	static final String SIGNAL_STATUS_BITRATE_ELECTRICAL_INFO = "dSIGNAL_STATUS_BITRATE_ELECTRICAL_INFO";
	static final String SIGNAL_STATUS_BITRATE = "dSIGNAL_STATUS_BITRATE";
	static final String SIGNAL_STATUS_BITRATE_INFO = "dSIGNAL_STATUS_BITRATE_INFO";

	static final String VIDEO_METADATA_CC_PRESENCE = "dCCPresence";
	static final String VIDEO_METADATA_CC_PRESENCE_INFO = VIDEO_METADATA_CC_PRESENCE + INFO;

	static final String VIDEO_METADATA_TELETEXT_PRESENCE = "dTeletextPresence";
	/**
	 * Unlike the pairs above, this info key is not the key plus "_INFO": the key is
	 * "dTeletextPresence" while the info key is spelled after the constant name.
	 */
	static final String VIDEO_METADATA_TELETEXT_PRESENCE_INFO = "dVIDEO_METADATA_TELETEXT_PRESENCE_INFO";

	/**
	 * Two per-page keys, index 0 for page 1 and index 1 for page 2. The info array below reads
	 * these elements, so it must stay declared after them; Java rejects a forward reference to a
	 * field by simple name in an initializer.
	 */
	static final String[] VIDEO_METADATA_TELETEXT_PAGE_PRESENCE = { "dVIDEO_METADATA_TELETEXT_PAGE_1_Presence",
			"dVIDEO_METADATA_TELETEXT_PAGE_2_Presence" };
	static final String[] VIDEO_METADATA_TELETEXT_PAGE_PRESENCE_INFO = {
			VIDEO_METADATA_TELETEXT_PAGE_PRESENCE[0] + INFO, VIDEO_METADATA_TELETEXT_PAGE_PRESENCE[1] + INFO };

	/**
	 * Same two-slot layout as the page presence keys, with info keys derived slot by slot.
	 */
	static final String[] VIDEO_METADATA_TELETEXT_PAGE = { "dVIDEO_METADATA_TELETEXT_PAGE_1",
			"dVIDEO_METADATA_TELETEXT_PAGE_2" };
	static final String[] VIDEO_METADATA_TELETEXT_PAGE_INFO = { VIDEO_METADATA_TELETEXT_PAGE[0] + INFO,
			VIDEO_METADATA_TELETEXT_PAGE[1] + INFO };

	/**
	 * Subtitle presence keys, again two slots whose info keys are built from each slot.
	 */
	static final String[] VIDEO_METADATA_TELETEXT_SUB_PRESENCE = { "dVIDEO_METADATA_TELETEXT_SUB_1_Presence",
			"dVIDEO_METADATA_TELETEXT_SUB_2_Presence" };
	static final String[] VIDEO_METADATA_TELETEXT_SUB_PRESENCE_INFO = { VIDEO_METADATA_TELETEXT_SUB_PRESENCE[0] + INFO,
			VIDEO_METADATA_TELETEXT_SUB_PRESENCE[1] + INFO };

	/**
	 * The key uses a "v" prefix while its info key is a separate "d" literal named after the
	 * constant, so the info key cannot be derived from the key; the LTC, AFD, VLI and WSS keys
	 * below follow the same pattern.
	 */
	static final String VIDEO_METADATA_TIMECODE_VITC_PRESENCE = "vVITCPres";
	static final String VIDEO_METADATA_TIMECODE_VITC_PRESENCE_INFO = "dVIDEO_METADATA_TIMECODE_VITC_PRESENCE_INFO";

	static final String VIDEO_METADATA_TIMECODE_LTC_PRESENCE = "dLtcEmbed";
	static final String VIDEO_METADATA_TIMECODE_LTC_PRESENCE_INFO = "dVIDEO_METADATA_TIMECODE_LTC_PRESENCE_INFO";
	
	static final String VIDEO_METADATA_AFD_PRESENCE = "dAFDStatus";
	static final String VIDEO_METADATA_AFD_PRESENCE_INFO ="dVIDEO_METADATA_AFD_PRESENCE_INFO";

	static final String VIDEO_METADATA_ADF_VLI_PRESENCE = "vVLIPres";
	static final String VIDEO_METADATA_ADF_VLI_PRESENCE_INFO = "dVIDEO_METADATA_ADF_VLI_PRESENCE_INFO";

	static final String VIDEO_METADATA_ADF_WSS_PRESENCE = "vWSSPres";
	static final String VIDEO_METADATA_ADF_WSS_PRESENCE_INFO = "dVIDEO_METADATA_ADF_WSS_PRESENCE_INFO";

	static final String VIDEO_METADATA_AFD_AFD_DETECTED = "dInputAFDDetected";
	static final String VIDEO_METADATA_AFD_AFD_DETECTED_INFO = "dVIDEO_METADATA_AFD_AFD_DETECTED_INFO";

	static final String VIDEO_METADATA_AFD_VLI_DETECTED = "vInputVLIDetected";
	static final String VIDEO_METADATA_AFD_VLI_DETECTED_INFO = "dVIDEO_METADATA_AFD_VLI_DETECTED_INFO";

	static final String VIDEO_METADATA_AFD_WSS_DETECTED = "vInputWSSDetected";
	static final String VIDEO_METADATA_AFD_WSS_DETECTED_INFO = "dVIDEO_METADATA_AFD_WSS_DETECTED_INFO";

	/**
	 * AFD labels: index = 16 × aspect group + code, with group 0 for 4:3 and 1 for 16:9, plus
	 * "N/A" at 32. Example: 16:9 code 3 is 16 + 3 = 19, "16:9_3"; 33 entries in all.
	 */
	static final String[] AFD_NAME_SMPTE = { "4:3_0", "4:3_1", "4:3_2", "4:3_3", "4:3_4", "4:3_5", "4:3_6", "4:3_7",
			"4:3_8", "4:3_9", "4:3_10", "4:3_11", "4:3_12", "4:3_13", "4:3_14", "4:3_15", "16:9_0", "16:9_1", "16:9_2",
			"16:9_3", "16:9_4", "16:9_5", "16:9_6", "16:9_7", "16:9_8", "16:9_9", "16:9_10", "16:9_11", "16:9_12",
			"16:9_13", "16:9_14", "16:9_15", "N/A" };

	static final String STREAMING_CONFIG = "dSTREAMING_CONFIG";

	/**
	 * Per-stream keys, index 0 for the main stream and 1 for the proxy; STREAMING_IPS and
	 * STREAMING_PORTS use the same order, and each info array is built slot by slot, so it must
	 * follow its base array.
	 */
	static final String[] STREAMING_ENABLE = { "dSTREAMING_ENABLE_MAIN", "dSTREAMING_ENABLE_PROXY" };
	static final String[] STREAMING_ENABLE_INFO = { STREAMING_ENABLE[0] + INFO, STREAMING_ENABLE[1] + INFO };
	static final String STREAMING_PROTOCOL = "dSTREAMING_PROTOCOL";
	static final String STREAMING_PROTOCOL_INFO = "dSTREAMING_PROTOCOL_INFO";
	static final String STREAMING_ENABLE_CHOICES[] = { "Off", "On" };
	/**
	 * Protocol labels by value: 0 "UDP/TS", 1 "RTP/TS".
	 */
	static final String STREAMING_PROTOCOLS[] = { "UDP/TS", "RTP/TS" };
	static final String[] STREAMING_IPS = { "dSTREAMING_IPS_MAIN", "dSTREAMING_IPS_PROXY" };
	static final String[] STREAMING_IPS_INFO = { STREAMING_IPS[0] + INFO, STREAMING_IPS[1] + INFO };
	static final String[] STREAMING_PORTS = { "dSTREAMING_PORTS_MAIN", "dSTREAMING_PORTS_PROXY" };
	static final String[] STREAMING_PORTS_INFO = { STREAMING_PORTS[0] + INFO, STREAMING_PORTS[1] + INFO };
	static final String STREAMING_MAIN_AUTO_RESIZE = "dSTREAMING_MAIN_AUTO_RESIZE";


	/**
	 * Equals the index of "Off" in STREAMING_ENABLE_CHOICES.
	 */
	static final int STREAMING_DISABLED = 0;

	/**
	 * Audio codec keys are all literals; the info keys read as key plus "_INFO" but are written
	 * out, except AUDIO_CODEC_ENCODING_INFO, which appends INFO to a repeated literal rather than
	 * to AUDIO_CODEC_ENCODING.
	 */
	static final String AUDIO_CODEC_INPUT_TYPE = "dAUDIO_CODEC_INPUT_TYPE";
	static final String AUDIO_CODEC_INPUT_TYPE_INFO = "dAUDIO_CODEC_INPUT_TYPE_INFO";

	static final String AUDIO_CODEC_CHANNELS_INPUT = "dAUDIO_CODEC_CHANNELS_INPUT";

	static final String AUDIO_CODEC_LEFT_CHANNEL_INPUT = "dAUDIO_CODEC_LEFT_CHANNEL_INPUT";
	static final String AUDIO_CODEC_LEFT_CHANNEL_INPUT_INFO = "dAUDIO_CODEC_LEFT_CHANNEL_INPUT_INFO";

	static final String AUDIO_CODEC_RIGHT_CHANNEL_INPUT = "dAUDIO_CODEC_RIGHT_CHANNEL_INPUT";
	static final String AUDIO_CODEC_RIGHT_CHANNEL_INPUT_INFO = "dAUDIO_CODEC_RIGHT_CHANNEL_INPUT_INFO";

	static final String AUDIO_CODEC_CONFIG = "dAUDIO_CODEC_CONFIG";

	static final String AUDIO_CODEC_ENCODING = "dAUDIO_CODEC_ENCODING";
	static final String AUDIO_CODEC_ENCODING_INFO = "dAUDIO_CODEC_ENCODING" + INFO;

	static final String AUDIO_CODEC_DD_PASSTHROUGH = "dAUDIO_CODEC_DD_PASSTHROUGH";
	static final String AUDIO_CODEC_DD_PASSTHROUGH_INFO = "dAUDIO_CODEC_DD_PASSTHROUGH_INFO";
	/**
	 * Two-state labels: 0 "Not Selected", 1 "Selected".
	 */
	static final String[] CHECKBOX_OPTIONS = { "Not Selected", "Selected" };

	static final String VIDEO_CODEC_FORCE_PROGRESSIVE = "dVIDEO_CODEC_FORCE_PROGRESSIVE";
	static final String VIDEO_CODEC_FORCE_PROGRESSIVE_INFO = "dVIDEO_CODEC_FORCE_PROGRESSIVE_INFO";

	/**
	 * Encoding labels by value, two entries.
	 */
	static final String[] AUDIO_CODEC_ENCODING_TYPES = { "MPEG 1 L2 @ 256 kbps", "AAC @ 128 kbps" };

	static final String AUDIO_CODEC_STREAMING_1080_PROXY = "dAUDIO_CODEC_STREAMING_1080_PROXY";
	static final String AUDIO_CODEC_STREAMING_1080_PROXY_INFO = "dAUDIO_CODEC_STREAMING_1080_PROXY_INFO";
	/**
	 * Proxy presets for 1080 sources; the last entry, index 3, is "Disabled", the slot named by
	 * AUDIO_CODEC_STREAMING_PROXY_1080_DISABLED_INDEX.
	 */
	static final String[] AUDIO_CODEC_STREAMING_1080_PROXY_PRESETS = { "Very High (640x540 @ 2000 kbps)",
			"Medium (480x288 @ 750 kbps)", "Very low (256x160 @ 256 kbps)", "Disabled" };
	static final String AUDIO_CODEC_STREAMING_1080_MAIN = "dAUDIO_CODEC_STREAMING_1080_MAIN";
	static final String AUDIO_CODEC_STREAMING_1080_MAIN_INFO = "dAUDIO_CODEC_STREAMING_1080_MAIN_INFO";
	/**
	 * Main presets for 1080 sources, six entries with "Disabled" at index 5, the value of
	 * AUDIO_CODEC_STREAMING_MAIN_1080_DISABLED_INDEX.
	 */
	static final String[] AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS = { "High Bit Rate (1280x1080 @ 8 Mbps)",
			"High (1920x1080 @ 5 Mbps)", "Medium high (1920x1080 @ 3 Mbps)", "Medium (1440x1080 @ 3 Mbps)",
			"Low (960x540 @ 1 Mbps)", "Disabled" };
	static final int AUDIO_CODEC_STREAMING_MAIN_1080_LOW_INDEX = 2;
	static final int AUDIO_CODEC_STREAMING_MAIN_720_MEDIUM_INDEX = 2;

	/**
	 * Each disabled index is the last position of the matching preset array: 1080 main has 6
	 * entries, 720 main 5 and SD main 4, so adding or removing a preset means updating these
	 * numbers.
	 */
	static final int AUDIO_CODEC_STREAMING_MAIN_1080_DISABLED_INDEX = 5;
	static final int AUDIO_CODEC_STREAMING_MAIN_720_DISABLED_INDEX = 4;
	static final int AUDIO_CODEC_STREAMING_MAIN_SD_DISABLED_INDEX = 3;

	/**
	 * Unlike the index constants beside it, this value is 4, one more than the position of
	 * "Disabled" in the 1080 proxy presets, so the value and the index are not interchangeable.
	 */
	static final int AUDIO_CODEC_STREAMING_PROXY_1080_DISABLED_VALUE = 4;
	/**
	 * All proxy preset tables have four entries, so "Disabled" sits at index 3 for 1080, 720 and
	 * SD.
	 */
	static final int AUDIO_CODEC_STREAMING_PROXY_1080_DISABLED_INDEX = 3;
	static final int AUDIO_CODEC_STREAMING_PROXY_720_DISABLED_INDEX = 3;
	static final int AUDIO_CODEC_STREAMING_PROXY_SD_DISABLED_INDEX = 3;

	static final String AUDIO_CODEC_STREAMING_720_PROXY = "dAUDIO_CODEC_STREAMING_720_PROXY";
	static final String AUDIO_CODEC_STREAMING_720_PROXY_INFO = "dAUDIO_CODEC_STREAMING_720_PROXY_INFO";
	static final String AUDIO_CODEC_STREAMING_720_MAIN = "dAUDIO_CODEC_STREAMING_720_MAIN";
	static final String AUDIO_CODEC_STREAMING_720_MAIN_INFO = "dAUDIO_CODEC_STREAMING_720_MAIN_INFO";

	/**
	 * 720 proxy presets, same four-slot shape as the 1080 ones.
	 */
	static final String[] AUDIO_CODEC_STREAMING_720_PROXY_PRESETS = { "Very High (448x270 @ 2000 kbps)",
			"Medium (480x272 @ 750 kbps)", "Very low (256x160 @ 256 kbps)", "Disabled" };
	/**
	 * 720 main presets have five entries, one fewer than 1080, which puts "Disabled" at 4 rather
	 * than 5.
	 */
	static final String[] AUDIO_CODEC_STREAMING_720_MAIN_PRESETS = { "Very High (1280x720 @ 8Mbps)",
			"High (1280x720 @ 5 Mbps)", "Medium high (1280x720 @ 3 Mbps)", "Low (960x540 @ 1 Mbps)", "Disabled" };

	static final String AUDIO_CODEC_STREAMING_SD_PROXY = "dAUDIO_CODEC_STREAMING_SD_PROXY";
	static final String AUDIO_CODEC_STREAMING_SD_PROXY_INFO = "dAUDIO_CODEC_STREAMING_SD_PROXY_INFO";
	static final String AUDIO_CODEC_STREAMING_SD_MAIN = "dAUDIO_CODEC_STREAMING_SD_MAIN";
	static final String AUDIO_CODEC_STREAMING_SD_MAIN_INFO = "dAUDIO_CODEC_STREAMING_SD_MAIN_INFO";

	/**
	 * SD presets come in three sets, generic, 480 and 576, each with four entries and "Disabled"
	 * at index 3, so the same SD disabled indexes apply to every set.
	 */
	static final String[] AUDIO_CODEC_STREAMING_SD_PROXY_PRESETS = { "Very High (352x256 / 352x288 @ 1500 kbps)",
			"Medium (480x272 @ 750 kbps)", "Very low (256x160 @ 256 kbps)", "Disabled" };
	static final String[] AUDIO_CODEC_STREAMING_SD_MAIN_PRESETS = { "Very High (720x480/ 720x576 @ 5Mbps)",
			"Medium high (720x480 @ 2 Mbps)", "Low (352x480 @ 1 Mbps)", "Disabled" };
	static final String[] AUDIO_CODEC_STREAMING_SD_PROXY_PRESETS_480 = { "Very High (352x256 / 352x288 @ 1500kbps)",
			"Medium (352x256 @ 500 kbps)", "Very low (128x96 @ 128 kbps)", "Disabled" };
	static final String[] AUDIO_CODEC_STREAMING_SD_MAIN_PRESETS_480 = { "Very High (720x480 @ 5Mbps)",
			"Medium high (720x480 @ 2 Mbps)", "Low (352x480 @ 1 Mbps)", "Disabled" };
	static final String[] AUDIO_CODEC_STREAMING_SD_PROXY_PRESETS_576 = { "Very High (352x288 @ 1500kbps)",
			"Medium (352x288 @ 500 kbps)", "Very low (128x96 @ 128 kbps)", "Disabled" };
	static final String[] AUDIO_CODEC_STREAMING_SD_MAIN_PRESETS_576 = { "Very High (720x576 @ 5Mbps)",
			"Medium high (720x576 @ 2 Mbps)", "Low (352x576 @ 1 Mbps)", "Disabled" };
	
	static final String RESTART_CODEC = "dRESTART_CODEC";
	static final String RESTART_CODEC_INFO = "dRESTART_CODEC_INFO";
	
	
	/**
	 * Alarm keys for loss of lock and loss of signal on the electrical and optical inputs.
	 */
	static final String ALARM_ELECTRICAL_NO_LOCK = "dElectNoLock";
	static final String ALARM_ELECTRICAL_NO_SIGNAL = "dElectNoSignal";
	static final String ALARM_OPTICAL_NO_LOCK = "dOptNoLock";
	static final String ALARM_OPTICAL_NO_SIGNAL = "dOptNoSignal";

	static final String ETH_PORT_STATUS2 = "dEthPortStatus2";
	static final String ETH_PORT_STATUS2_INFO = ETH_PORT_STATUS2 + INFO;


	static final String DOLBY_METADATA_SOURCE = "dDOLBY_METADATA_SOURCE";
	static final String DOLBY_METADATA_SOURCE_INFO = "dDOLBY_METADATA_SOURCE_INFO";
	/**
	 * Metadata source labels by value: 0 "Video", 1 "Decoder on board", 2 "Spare".
	 */
	static final String[] DOLBY_METADATA_SOURCE_CHOICES = { "Video", "Decoder on board", "Spare" };

	static final String DOLBY_METADATA_SOURCE_LINE = "dDOLBY_METADATA_SOURCE_LINE";
	static final String DOLBY_METADATA_SOURCE_LINE_INFO = "dDOLBY_METADATA_SOURCE_LINE_INFO";
	/**
	 * Index 0 is "Auto detect"; index n from 1 to 15 names line n + 7, so index 1 is "8" and index
	 * 15 is "22".
	 */
	static final String[] DOLBY_METADATA_SOURCE_LINE_CHOICES = { "Auto detect", "8", "9", "10", "11", "12", "13", "14",
			"15", "16", "17", "18", "19", "20", "21", "22" };

	static final String DOLBY_METADATA_SOURCE_INDEX = "dDOLBY_METADATA_SOURCE_INDEX";
	static final String DOLBY_METADATA_SOURCE_INDEX_INFO = "dDOLBY_METADATA_SOURCE_INDEX_INFO";
	/**
	 * Index i shows i + 1, from "1" at 0 to "9" at 8.
	 */
	static final String[] DOLBY_METADATA_SOURCE_INDEX_CHOICES = { "1", "2", "3", "4", "5", "6", "7", "8", "9" };

	static final String RESET_IP = "dRESET_IP";
	static final String RESET_IP_INFO = "dRESET_IP_INFO";

	static final String IP_MAIN_OUTPUT = "dIP_MAIN_OUTPUT";
	static final String IP_MAIN_OUTPUT_INFO = "dIP_MAIN_OUTPUT_INFO";

	static final String IP_PROXY_OUTPUT = "dIP_PROXY_OUTPUT";
	static final String IP_PROXY_OUTPUT_INFO = "dIP_PROXY_OUTPUT_INFO";

	static final String ETHERNET_STATUS_DASHBOARD = "dETHERNET_STATUS_DASHBOARD";
	static final String ETHERNET_STATUS_DASHBOARD_INFO = "dETHERNET_STATUS_DASHBOARD_INFO";



	/**
	 * Alarm and status constants; a nested interface is implicitly public and static, so its
	 * members are reached through the outer interface name or by implementing this one.
	 */
	static interface SME1901XVPCommonConstants {

		/**
		 * Same value as the outer INFO; used to form the info keys in this block.
		 */
		static final String _INFO = "_INFO";

		/**
		 * Four audio group keys, index g for group g + 1; AUD_GRPS_I gives the info key at the
		 * same index, typed out rather than built from _INFO.
		 */
		static final String[] AUD_GRPS = new String[] { "aDetectGrp1", "aDetectGrp2", "aDetectGrp3",
				"aDetectGrp4" };
		static final String[] AUD_GRPS_I = new String[] { "aDetectGrp1_INFO", "aDetectGrp2_INFO",
				"aDetectGrp3_INFO", "aDetectGrp4_INFO" };
		/**
		 * Audio type labels by value; "N/A" is the last of five, at index 4.
		 */
		static final String[] PCM_LABEL = new String[] { "PCM", "NPCM", "DolbyE", "AC3", "N/A" };
		static final String IN_STATUS_STR = "Input Status";
		/**
		 * Per-input status keys with info keys formed from _INFO; IN_STATUS_STR is the display
		 * title.
		 */
		static final String IN1_STATUS = "dIn1St";
		static final String IN2_STATUS = "dIn2St";
		static final String IN1_STATUS_I = IN1_STATUS + _INFO;
		static final String IN2_STATUS_I = IN2_STATUS + _INFO;

		static final String HARDWARE_FAILURE_KEY = "dHardwareFailure";
		static final String HARDWARE_FAILURE_KEY_INFO = HARDWARE_FAILURE_KEY + _INFO;
		static final String HARDWARE_FAILURE_STR = "Hardware Failure";

		/**
		 * Same string as ALARM_KEYS[21]; INPUT_STATUS_INFO is typed out rather than derived.
		 */
		static final String INPUT_STATUS = "avStatusIn1";
		static final String INPUT_STATUS_INFO = "avStatusIn1_INFO";

		/**
		 * CARRIER_DET1 and CARRIER_DET2 are also ALARM_KEYS[17] and ALARM_KEYS[18].
		 */
		static final String CARRIER_DET1 = "vCD1";
		static final String CARRIER_DET1_INFO = CARRIER_DET1 + _INFO;

		static final String CARRIER_DET2 = "vCD2";
		static final String CARRIER_DET2_INFO = CARRIER_DET2 + _INFO;

		/**
		 * Alarm keys by slot, 60 entries from 0 to 59, parallel with ALARM_STR so slot k of both
		 * describes one alarm. Slots 27 to 42 take silence keys 0 to 15, slot 43 is
		 * "aPCMStatus_CH1", and 44 to 59 take silence keys 16 to 31, so silence channel n sits at
		 * 27 + n below 16 and at 28 + n from 16 on. IC_StringKeys.AUD_SILENCE needs at least 32
		 * entries, or class initialization fails with an index error.
		 */
		static final String[] ALARM_KEYS = {
				/* 0 */ "dFan1",
				/* 1 */ "dFan2",
				/* 2 */ "dFPGA1",
				/* 3 */ "dFPGA2",
				/* 4 */ "dDataFlash",
				/* 5 */ "dAES1Receiver",
				/* 6 */ "dAES2Receiver",
				/* 7 */ "dAES3Receiver",
				/* 8 */ "dAES4Receiver",
				/* 9 */ "dRearType",
				/* 10 */ "dCardSystemStatus",
				/* 11 */ "avRefFormat",
				/* 12 */ "avRefMis",
				/* 13 */ "vFrzManual",
				/* 14 */ "vTest",
				/* 15 */ "dIn2FormatMismatch",
				/* 16 */ "dFailOver",
				/* 17 */ "vCD1",
				/* 18 */ "vCD2",
				/* 19 */ "vCD2Keyer",
				/* 20 */ "vCD2Failover",
				/* 21 */ "avStatusIn1",
				/* 22 */ "avStatusIn2",
				/* 23 */ "aPresAes1",
				/* 24 */ "aPresAes2",
				/* 25 */ "aPresAes3",
				/* 26 */ "aPresAes4",
				/* 27-59 */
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
				IC_StringKeys.AUD_SILENCE[31],
		};

		/**
		 * Slot numbers into ALARM_KEYS and ALARM_STR; for consecutive groups only the first slot
		 * gets a constant, so slots 6 to 8 and 24 to 26 have none.
		 */
		static final int ALARM_IDX_FAN1 = 0;
		static final int ALARM_IDX_FAN2 = 1;
		static final int ALARM_IDX_FPGA1 = 2;
		static final int ALARM_IDX_FPGA2 = 3;
		static final int ALARM_IDX_FLASH = 4;
		/**
		 * First of four receiver slots, 5 to 8; receiver r from 1 to 4 is at 5 + r - 1, e.g.
		 * receiver 3 at 7.
		 */
		static final int ALARM_IDX_AES_RECEIVER = 5;
		/**
		 * Slot 9 holds "dRearType", the same key as the outer REAR_TYPE.
		 */
		static final int ALARM_IDX_NO_REAR = 9;
		static final int ALARM_IDX_CARD_SYS = 10;
		/**
		 * Slot 11 holds "avRefFormat" titled "Reference Presence"; slot 12 takes its title from
		 * LEX.GenericKeys[200].
		 */
		static final int ALARM_IDX_REF_MISSING = 11;
		static final int ALARM_IDX_REF_MISMATCH = 12;
		static final int ALARM_IDX_MAN_FRZ = 13;
		/**
		 * Slot 14 holds "vTest", the same key as the outer TEST_PATTERN, titled "Color Bars &
		 * Tone".
		 */
		static final int ALARM_IDX_TEST = 14;
		static final int ALARM_IDX_IN2_FORMAT_MISMATCH = 15;
		static final int ALARM_IDX_IN2FAIL_OVER = 16;
		/**
		 * Slots 17 to 20 are vCD1, vCD2, vCD2Keyer and vCD2Failover; slots 18 to 20 share the
		 * title "Input 2 Carrier", so only the key tells them apart.
		 */
		static final int ALARM_IDX_CARRIER_DET1 = 17;
		static final int ALARM_IDX_CARRIER_DET2 = 18;
		static final int ALARM_IDX_CARRIER_DET2_SWITCHER = 19;
		static final int ALARM_IDX_CARRIER_DET2_FAILOVER = 20;

		/**
		 * Slots 21 and 22 are the per-input status keys; slot 21 equals INPUT_STATUS.
		 */
		static final int ALARM_IDX_VID_ERROR = 21;
		static final int ALARM_IDX_VID_ERROR2 = 22;

		/**
		 * First of four presence slots, 23 to 26, one per AES input in order.
		 */
		static final int ALARM_IDX_AES_PRESENCE = 23;
		/**
		 * Base of the silence run; since slot 43 is inserted after 16 channels, base plus channel
		 * number is right only for channels 0 to 15.
		 */
		static final int ALARM_IDX_SILENCE_DET = 27;

		/**
		 * Titles for each alarm slot, same length and order as ALARM_KEYS; slot 43 reads "CH1 Non
		 * PCM" to match "aPCMStatus_CH1", and LEX.TITLE_CH_SILENCE must also reach index 31. An
		 * entry added to one array must go in the same slot of the other, or every later alarm
		 * gets the wrong title.
		 */
		static final String[] ALARM_STR = { /* 0 */ "Cooling Fan 1",
				/* 1 */ "Cooling Fan 2",
				/* 2 */ "FPGA 1",
				/* 3 */ "FPGA 2",
				/* 4 */ "Data Flash",
				/* 5 */ "AES receiver 1",
				/* 6 */ "AES receiver 2",
				/* 7 */ "AES receiver 3",
				/* 8 */ "AES receiver 4",
				/* 9 */ "Rear",
				/* 10 */ "Card System Mismatch",
				/* 11 */ "Reference Presence",
				/* 12 */ LEX.GenericKeys[200],
				/* 13 */ "Manual Freeze",
				/* 14 */ "Color Bars & Tone",
				/* 15 */ "Input 2 Format Mismatch",
				/* 16 */ "Fail Over Mode Detected",
				/* 17 */ "Input 1 Carrier",
				/* 18 */ "Input 2 Carrier",
				/* 19 */ "Input 2 Carrier",
				/* 20 */ "Input 2 Carrier",
				/* 21 */ "Input 1 Video Error",
				/* 22 */ "Input 2 Video Error",
				/* 23 */ "AES1 Presence",
				/* 24 */ "AES2 Presence",
				/* 25 */ "AES3 Presence",
				/* 26 */ "AES4 Presence",
				/* 27-59 */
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
				LEX.TITLE_CH_SILENCE[31]
		};
		/**
		 * Format class codes from 0 for none to 3 for HD.
		 */
		static final int FORMAT_NONE = 0;
		static final int FORMAT_525 = 1;
		static final int FORMAT_625 = 2;
		static final int FORMAT_HD = 3;

		/**
		 * Seven profile ids: all profiles first, current second, then user profiles 1 to 5; the
		 * trailing comma is legal Java and adds no element.
		 */
		static final Integer[] PROFILES_XVP = new Integer[] { MTProfileData.ALL_PROFILE,
				MTProfileData.CURRENT_PROFILE, MTProfileData.USER1_PROFILE, MTProfileData.USER2_PROFILE,
				MTProfileData.USER3_PROFILE, MTProfileData.USER4_PROFILE, MTProfileData.USER5_PROFILE, };

		/**
		 * Numbered separately from the FORMAT_NONE group, so FORMAT_CS equals FORMAT_NONE and
		 * FORMAT_AUD equals FORMAT_525 as integers.
		 */
		static final int FORMAT_CS = 0;
		static final int FORMAT_AUD = 1;

	}

}
