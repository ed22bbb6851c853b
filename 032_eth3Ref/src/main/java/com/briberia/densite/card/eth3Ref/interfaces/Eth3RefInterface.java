/*
 * Defines string keys, display strings, card type codes and icon paths shared by the card's code;
 * there are no methods, so implementing the interface only brings these names into scope. Many
 * keys come in pairs: a base key and a companion formed by appending INFO. Other groups cover
 * input status text, per-port PTP network and timing settings, timecode and monitoring keys,
 * option keys and PTP status icons. Every field of an interface is implicitly public, static and
 * final, so entries written without those modifiers are still constants fixed when the interface
 * is initialized.
 */
package com.briberia.densite.card.eth3Ref.interfaces;

public interface Eth3RefInterface {

    /* Common Variables */
    public static final String INFO = "_INFO";
    /**
     * Each pair appends INFO to its base text, so LOAD_FACTORY_INFO evaluates to
     * "dLoadFactory_INFO" and changing INFO changes every companion key at once.
     */
    public static final String LOAD_FACTORY = "dLoadFactory";
    /**
     * This companion repeats the base text as a literal instead of referencing LOAD_FACTORY, so
     * the two strings must be edited together or the pair stops matching; the same holds for
     * LOCAL_CONFIG_INFO.
     */
    public static final String LOAD_FACTORY_INFO = "dLoadFactory" + INFO;
    public static final String LOCAL_CONFIG = "dLocalConfig";
    public static final String LOCAL_CONFIG_INFO = "dLocalConfig" + INFO;
    public static final String INPUT_SELECTION = "dInputSelState";
    /**
     * From here on most companions are built from the base constant itself, so renaming the base
     * text renames its info key with it.
     */
    public static final String INPUT_SELECTION_INFO = INPUT_SELECTION + INFO;
    public static final String INPUT_STATUS_1 = "avStatusIn1";
    public static final String INPUT_STATUS_1_INFO = INPUT_STATUS_1 + INFO;
    public static final String INPUT_STATUS_2 = "avStatusIn2";
    public static final String INPUT_STATUS_2_INFO = INPUT_STATUS_2 + INFO;
    public static final String REAR_TYPE = "dRearType";
    public static final String REAR_TYPE_INFO = REAR_TYPE + INFO;
    public static final String REF_PRESENCE = "avRefPres";
    public static final String REF_PRESENCE_INFO = REF_PRESENCE + INFO;
    public static final String REF_1_PRESENCE = "avRef_1_presence";
    public static final String REF_1_PRESENCE_INFO = REF_1_PRESENCE + INFO;
    /**
     * The numbered presence entries come in threes: the av key, its info companion and a separate
     * d-prefixed value key, which has no info companion of its own.
     */
    public static final String REF_1_PRESENCE_VALUE = "dRef_1_presence";
    public static final String REF_2_PRESENCE = "avRef_2_presence";
    public static final String REF_2_PRESENCE_INFO = REF_2_PRESENCE + INFO;
    public static final String REF_2_PRESENCE_VALUE = "dRef_2_presence";
    public static final String EXTERNAL_REF_PRESENCE = "avExt_Ref_presence";
    public static final String EXTERNAL_REF_PRESENCE_INFO = EXTERNAL_REF_PRESENCE + INFO;
    public static final String EXTERNAL_REF_PRESENCE_VALUE = "dExt_Ref_presence";
    public static final String PTP_STATUS = "dRebootStatus";
    public static final String PTP_STATUS_INFO = PTP_STATUS + INFO;
    public static final String PTP_ETH1_PRESENCE = "dETH1Presence";
    public static final String PTP_ETH1_PRESENCE_INFO = PTP_ETH1_PRESENCE + INFO;
    public static final String PTP_ETH2_PRESENCE = "dETH2Presence";
    public static final String PTP_ETH2_PRESENCE_INFO = PTP_ETH2_PRESENCE + INFO;

    public static final String HARDWARE_STATUS = "dCardSystemStatus";
    public static final String HARDWARE_STATUS_INFO = HARDWARE_STATUS + INFO;

    /**
     * Has no matching base constant; its text is the shared prefix of INPUT_STATUS_1 and
     * INPUT_STATUS_2 with INFO appended, which gives "avStatusIn_INFO".
     */
    public static final String INPUT_STATUS_INFO = "avStatusIn" + INFO;
    /**
     * Only the info form of these monitoring keys appears here; the per-channel monitoring keys
     * are declared further down with their own companions.
     */
    public static final String LTC_MONITORING_INFO = "dLTCMonitoring" + INFO;
    public static final String DVITC_MONITORING_INFO = "dDVITCMonitoring" + INFO;
    public static final String TC_URS_MONITORING = "dTcURSMonitoring";
    public static final String TC_URS_MONITORING_INFO = "dTcURSMonitoring" + INFO;
    public static final String SMPTE_318_Status = "aSMPTE318Status";
    public static final String SMPTE_318_Status_INFO = "aSMPTE318Status" + INFO;
    public static final String REF_ORIGIN_INFO = "avRefOrigin" + INFO;
    public static final String REF_MODE = "vRefMode";
    public static final String REF_MODE_INFO = "vRefMode" + INFO;

    /**
     * Declared without static, yet as an interface field it is still static and final, so it can
     * be used as InterfaceName.TC_SOURCE like the others.
     */
    public final String TC_SOURCE = "dTimecodeSrc";
    public final String TC_SOURCE_INFO = TC_SOURCE + INFO;
    public final String TC_LTC1 = "dTimecodeLTC1";
    public final String TC_VITC1 = "dTimecodeVITC1";
    public final String TC_LTC2 = "dTimecodeLTC2";
    public final String TC_VITC2 = "dTimecodeVITC2";
    /**
     * None of the enabled flags has an info companion, unlike the source key above.
     */
    public final String TC_TX_ENABLED= "dTimecodeTXEnabled";
    public final String TC_LTC1_ENABLED = "dTimecodeLTC1Enabled";
    public final String TC_VITC1_ENABLED = "dTimecodeVITC1Enabled";
    public final String TC_LTC2_ENABLED = "dTimecodeLTC2Enabled";
    public final String TC_VITC2_ENABLED = "dTimecodeVITC2Enabled";

    /* Enum Strings for Input Status */
    public static final String STR_INPUT_110 = "110 Ohm Input";
    /**
     * These are display strings rather than keys, so they carry no INFO companions and their exact
     * text is what gets shown or compared.
     */
    public static final String STR_INPUT_75 = "75 Ohm Input";
    public static final String STR_AES3 = "AES3";
    public static final String STR_AES3id = "AES3id";
    public static final String STR_WORD_CLOCK = "WORD CLOCK";
    public static final String STR_PAL = "PAL";
    public static final String STR_NTSC = "NTSC";
    public static final String STR_None = "None";
    public static final String FRAME_REFERENCE = "Frame Reference";


    /**  Variables for PTP */
    public static final String PTP_CONFIG_ETH1_IP_ADDRESS = "dptpConfigEth1IpAddress";
    /**
     * Network settings are kept per Ethernet port, each with an address, mask and gateway key plus
     * their info companions.
     */
    public static final String PTP_CONFIG_ETH1_IP_ADDRESS_INFO = PTP_CONFIG_ETH1_IP_ADDRESS + INFO;
    public static final String PTP_ETH1_NETWORK_MASK = "dptpEth1NetworkMask";
    public static final String PTP_ETH1_NETWORK_MASK_INFO = PTP_ETH1_NETWORK_MASK + INFO;
    public static final String PTP_ETH1_GATEWAY = "dptpEth1Gateway";
    public static final String PTP_ETH1_GATEWAY_INFO = PTP_ETH1_GATEWAY + INFO;

    /**
     * Mirrors the ETH1 group with only the port digit changed; a per-port key added to one group
     * needs its counterpart in the other.
     */
    public static final String PTP_CONFIG_ETH2_IP_ADDRESS = "dptpConfigEth2IpAddress";
    public static final String PTP_CONFIG_ETH2_IP_ADDRESS_INFO = PTP_CONFIG_ETH2_IP_ADDRESS + INFO;
    public static final String PTP_ETH2_NETWORK_MASK = "dptpEth2NetworkMask";
    public static final String PTP_ETH2_NETWORK_MASK_INFO = PTP_ETH2_NETWORK_MASK + INFO;
    public static final String PTP_ETH2_GATEWAY = "dptpEth2Gateway";
    public static final String PTP_ETH2_GATEWAY_INFO = PTP_ETH2_GATEWAY + INFO;

    public static final String PTP_SOURCE = "dptpSource";
    public static final String PTP_SOURCE_INFO = PTP_SOURCE + INFO;
    public static final String PTP_DOMAIN_NUMBER = "dptpDomainNumber";
    public static final String PTP_DOMAIN_NUMBER_INFO = PTP_DOMAIN_NUMBER + INFO;
    public static final String PTP_ANNOUNCE_INTERVAL = "dptpAnnounceInterval";
    public static final String PTP_ANNOUNCE_INTERVAL_INFO = PTP_ANNOUNCE_INTERVAL + INFO;
    public static final String PTP_ANNOUNCE_TIMEOUT = "dptpAnnounceTimeout";
    public static final String PTP_ANNOUNCE_TIMEOUT_INFO = PTP_ANNOUNCE_TIMEOUT + INFO;
    public static final String PTP_OWD_OFFSET = "dptpOwdOffset";
    public static final String PTP_OWD_OFFSET_INFO = PTP_OWD_OFFSET + INFO;

    public static final String PTP_ETH1_STATUS = "dptpEth1Status";
    /**
     * The order "final static" means the same as "static final"; both forms occur in this
     * interface with identical effect.
     */
    public final static String PTP_ETH1_STATUS_INFO = PTP_ETH1_STATUS + INFO;
    public static final String PTP_ETH2_STATUS = "dptpEth2Status";
    public final static String PTP_ETH2_STATUS_INFO = PTP_ETH2_STATUS + INFO;

    public static final String PTP_ETH1_SELECTED = "dptpEth1Selected";
    public final static String PTP_ETH1_SELECTED_INFO = PTP_ETH1_SELECTED + INFO;
    public static final String PTP_ETH2_SELECTED = "dptpEth2Selected";
    public final static String PTP_ETH2_SELECTED_INFO = PTP_ETH2_SELECTED + INFO;

    public static final String PTP_G_MASTER_IP_ADDRESS = "dptpGMasterIpAddress";
    public final static String PTP_G_MASTER_IP_ADDRESS_INFO = PTP_G_MASTER_IP_ADDRESS + INFO;
    public static final String PTP_G_MASTER_UID_ADDRESS = "dptpGMasterUidIpAddress";
    public final static String PTP_G_MASTER_UID_ADDRESS_INFO = PTP_G_MASTER_UID_ADDRESS + INFO;

    /**
     * One monitoring key per channel and signal type, each later paired with an info key formed
     * the same way as the earlier pairs.
     */
    public final static String LTC1_MONITORING = "dLTC1Monitoring";
    public final static String DVITC1_MONITORING = "dDVITC1Monitoring";
    public final static String LTC2_MONITORING = "dLTC2Monitoring";
    public final static String DVITC2_MONITORING = "dDVITC2Monitoring";
    /**
     * These companions are built from the constants just above, so the base declarations have to
     * come first for the concatenations to read their values.
     */
    public final static String LTC1_MONITORING_INFO = LTC1_MONITORING + INFO;
    public final static String DVITC1_MONITORING_INFO = DVITC1_MONITORING + INFO;
    public final static String LTC2_MONITORING_INFO = LTC2_MONITORING + INFO;
    public final static String DVITC2_MONITORING_INFO = DVITC2_MONITORING + INFO;

    /**
     * Option keys and statuses are plain keys with no info companions.
     */
    public final static String REF_OPTION_KEY = "dRefOptionKey";
    public final static String PTP_OPTION_KEY = "dPtpRefOptionKey";
    public final static String REF_OPTION_STATUS = "dRefOptionStatus";
    public final static String PTP_OPTION_STATUS = "dPtpOptionStatus";

    /** LTC processing */
    public final static String LTC1_PROCESSING = "dLtc1Processing";
    public final static String LTC2_PROCESSING = "dLtc2Processing";
    /**
     * Each processing key gains its companion in the usual way, for example
     * "dLtc1Processing_INFO".
     */
    public final static String LTC1_PROCESSING_INFO = LTC1_PROCESSING + INFO;
    public final static String LTC2_PROCESSING_INFO = LTC2_PROCESSING + INFO;

    /**
     *  PTP configuration keys, one per Ethernet port
     */
    public static final String[] PTP_CONFIG_ETH = {"dPtpETH1", "dPtpETH2"};

    /**
     *  Card Type 
     */
    public static final String CARD_TYPE = "dCardType";

    /**
     *  Constants to define type of card 
     */
    public static final int BASIC_CARD = 0;
    /**
     * Card types are plain int codes, 0 for BASIC_CARD and 1 for ADVANCE_CARD; any other value
     * matches neither constant.
     */
    public static final int ADVANCE_CARD = 1;

    /**
     * Image file for PTP Icon
     */
    public String ICON_IMG_DIR = "/com/briberia/icontrol/images/png/status/";
    /**
     * ICON_IMG_DIR ends with a slash because file names are appended directly, giving for example
     * "/com/briberia/icontrol/images/png/status/PTP-Green.png".
     */
    public String PTP_NONE_ICON_FILENAME = ICON_IMG_DIR + "PTP-Gray.png";
    /**
     * All four icon paths are derived from ICON_IMG_DIR at initialization, so moving the directory
     * updates all of them, while a renamed image file needs its own edit here.
     */
    public String PTP_OK_ICON_FILENAME = ICON_IMG_DIR + "PTP-Green.png";
    public String PTP_WARNING_ICON_FILENAME = ICON_IMG_DIR + "PTP-Yellow.png";
    public String PTP_ERROR_ICON_FILENAME = ICON_IMG_DIR + "PTP-Red.png";

    public static final String DISABLED_IP_ADDRESS = "0.0.0.0";
}
