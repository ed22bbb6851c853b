/*
 * Defines the constants of an AMX1901 card's control layer: string keys for its video, audio,
 * fiber and alarm parameters, integer codes for reference formats, rear modules, alarms and
 * statuses, and label tables that those codes index. Many keys come in pairs, where the second
 * value is the first with the _INFO suffix added. There are no methods. The members fit together
 * only by index: an int constant or an array position picks the matching entry in a partner array,
 * as REF_FORMAT_* does in AMX19XX_REF_FORMATS and ALARMS_* does in ALARM_KEYS, ALARM_NAMES and
 * GSM_ALARM_NAMES.
 */
package com.briberia.densite.card.AMX1901.interfaces;

import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTProfileData;

/**
 * Interface fields are implicitly public, static and final, so the explicit modifiers change
 * nothing. Several arrays here are read in parallel by index, so an entry added to one must go in
 * at the same position in each of its partners.
 */
public interface AMX1901_Interface {

    /**
     * Each *_INFO value below is its partner's value followed by the _INFO suffix declared further
     * down. For example, vRefUrsNoFreqPresence becomes vRefUrsNoFreqPresence_INFO. Renaming one
     * half of a pair without the other breaks that match.
     */
    public static final String VID_REF_URS_NO_FREQ_PRES     = "vRefUrsNoFreqPresence";
    public static final String VID_REF_URS_NO_FREQ_PRES_INFO= "vRefUrsNoFreqPresence_INFO";
    /**
     * The input, external, URS and free-run presence keys all end in SrcPres, with the source name
     * placed after vRef. The constant names put the words in a different order from the values
     * they hold.
     */
    public static final String VID_REF_SRC_INPUT_PRES       = "vRefInputSrcPres";
    public static final String VID_REF_SRC_INPUT_PRES_INFO  = "vRefInputSrcPres_INFO";
    public static final String VID_REF_SRC_EXTERNAL_PRES    = "vRefExtSrcPres";
    public static final String VID_REF_SRC_EXTERNAL_PRES_INFO   = "vRefExtSrcPres_INFO";
    public static final String VID_REF_SRC_URS_PRES         = "vRefUrsSrcPres";
    public static final String VID_REF_SRC_URS_PRES_INFO    = "vRefUrsSrcPres_INFO";
    public static final String VID_REF_SRC_FREERUN_PRES     = "vRefFreeRunSrcPres";
    public static final String VID_REF_SRC_FREERUN_PRES_INFO= "vRefFreeRunSrcPres_INFO";
    /**
     * Recovery format and recovery signal are two separate keys, each with its own _INFO partner
     * built the same way as the reference keys above.
     */
    public static final String VID_RECOVERY_FORMAT          = "vRecoveryFormat";
    public static final String VID_RECOVERY_FORMAT_INFO     = "vRecoveryFormat_INFO";
    public static final String VID_RECOVERY_SIGNAL          = "vRecoverySignal";
    public static final String VID_RECOVERY_SIGNAL_INFO     = "vRecoverySignal_INFO";
    /**
     * String comparison is case-sensitive in equals and in hash-based lookups, so the capital P in
     * vOutPutFormat is part of the key's value.
     */
    public static final String VID_OUTPUT_FORMAT            = "vOutPutFormat";
    public static final String VID_OUTPUT_FORMAT_INFO       = "vOutPutFormat_INFO";
    public static final String VID_OUTPUT_FREERUN           = "vOutPutFreeRun";
    public static final String VID_OUTPUT_FREERUN_INFO      = "vOutPutFreeRun_INFO";
    /**
     * vSfpMismatch is a different string from the dFiberStatusMismatchSFP entry in ALARM_KEYS.
     * Changing one does not change the other.
     */
    public static final String VID_SFP_MISMATCH      = "vSfpMismatch";
    public static final String VID_SFP_MISMATCH_INFO = "vSfpMismatch_INFO";









    /**
     * These codes run from 0 to 5 and serve as positions in AMX19XX_REF_FORMATS. For example,
     * REF_FORMAT_720P is 3, and entry 3 there is "720p".
     */
    public static final int REF_FORMAT_NONE         = 0;
    public static final int REF_FORMAT_525          = 1;
    public static final int REF_FORMAT_625          = 2;
    public static final int REF_FORMAT_720P         = 3;
    public static final int REF_FORMAT_1080         = 4;
    public static final int REF_FORMAT_1080P        = 5;
    
    
    /**
     * These are readable status texts, not keys. They are separate from the format labels in
     * VIDEO_INPUT_FORMATS.
     */
    public static final String INPUT_VIDEO_NO_LOCK  = "No video detected";
    public static final String INPUT_OTHERS         = "Others";
    public static final String INPUT_NO_REAR        = "No Rear";
    public static final String INPUT_BNC_DETECTED   = "BNC Detected";    
    public static final String INPUT_DISABLED       = "Disabled";    

    /**
     * Holds 14 entries, at indices 0 to 13, that line up one-for-one with the first 14 entries of
     * VIDEO_FORMATS_SHORT. For example, index 9 is "1920 x 1080p, 29.97Hz" here and "1080p29"
     * there. The trailing comma after the last entry adds no element.
     */
    public static final String VIDEO_INPUT_FORMATS[]
    = {    
     
    	"720 x 480i, 59.94Hz", // 0
    	"720 x 576i, 50Hz", // 1 
      
        "1280 x 720p, 23.98Hz", //2//
      "1280 x 720p, 24Hz", //3 //
        "1280 x 720p, 50Hz",    
        "1280 x 720p, 59.94Hz", 
      
        "1920 x 1080p, 23.98Hz", //6 //
        "1920 x 1080psf, 24Hz", 
        "1920 x 1080p, 25Hz", 
        "1920 x 1080p, 29.97Hz", //9//
        "1920 x 1080i, 50Hz", 
        "1920 x 1080i, 59.94Hz", 
        "1920 x 1080p, 50Hz", 
        "1920 x 1080p, 59.94Hz", //13//
    }; 
    
    /**
     * Four type codes from 0 to 3. HD is 0 and SD is 1, which is the reverse of
     * VIDEO_INPUT_FORMATS, where the two SD formats come first.
     */
    public static final int INPUT_FOMAT_TYPE_HD     = 0;
    public static final int INPUT_FOMAT_TYPE_SD     = 1;
    public static final int INPUT_FOMAT_TYPE_3GA    = 2;
    /**
     * The 3G prefix strings end in a comma and a space. Placed before entry 12 of
     * VIDEO_INPUT_FORMATS, INPUT_STR_3GA gives "3G-A, 1920 x 1080p, 50Hz".
     */
    public static final String INPUT_STR_3GA        = "3G-A, ";
    public static final int INPUT_FOMAT_TYPE_3GB    = 3;
    public static final String INPUT_STR_3GB        = "3G-B, ";
    
    /**
     * Holds 15 entries. Indices 0 to 13 are the short forms of the VIDEO_INPUT_FORMATS entries,
     * and index 14 is "OFF".
     */
    public static final String VIDEO_FORMATS_SHORT[] =
    {
            "525",
            "625",
            "720p23",
            "720p24",
            "720p50", 
            "720p59",
            "1080p23",
            "1080p24SF",
            "1080p25",
            "1080p29",
            "1080i50",
            "1080i59",
            "1080p50",
            "1080p59",
            "OFF"
    };
    
    
    /**
     * 14 is the length of VIDEO_INPUT_FORMATS and the number of VIDEO_FORMATS_SHORT entries that
     * come before "OFF". A loop with i < 14 covers only real formats, and 14 used as an index into
     * VIDEO_FORMATS_SHORT gives "OFF".
     */
    public static final int NUMBER_OF_VALID_VIDEO_FORMATS = 14;
     /**
      * Holds six labels, positioned so that each REF_FORMAT_* value selects its own text.
      * REF_FORMAT_NONE (0) gives "None" and REF_FORMAT_1080P (5) gives "1080p".
      */
     public static final String AMX19XX_REF_FORMATS[] = 
    {
        "None",
        "525",
        "625",
        "720p",
        "1080",      
        "1080p",
    };
    
     
     /**
      * Holds six labels. Index 5 is read from LEX.GenericKeys[46] when this interface is
      * initialized, so LEX must be loadable at that moment and its array must have at least 47
      * entries.
      */
     public static final String AMX1901_REARS[]    = { "AMX-1901-3SRP-F",
                                                       "AMX-1901-DRP-F",                                                        
                                                       "AMX-1901-3SRP",
                                                       "AMX-1901-DRP",                                                       
                                                       "Rear Mismatch",
                                                       LEX.GenericKeys[46]
                                                    };
     
     /**
      * Rear codes 0 to 4 are direct positions in AMX1901_REARS. For example, AMX_1901_DRP (3)
      * gives "AMX-1901-DRP" and REAR_MISMATCH (4) gives "Rear Mismatch".
      */
     public static final int AMX_1901_3SRP_F                = 0;
     public static final int AMX_1901_DRP_F                 = 1;
     public static final int AMX_1901_3SRP                  = 2;
     public static final int AMX_1901_DRP                   = 3;     
     public static final int REAR_MISMATCH                  = 4;
     /**
      * Unlike the codes above, 0x0F (15) lies outside the six positions of AMX1901_REARS.
      */
     public static final int REAR_NO_REAR                   = 0x0F;     
     
     // Fiber SFP Vendor Strings (Service Keys)
     public static final String FIBER_MODULE_VENDOR_NAME    = "dFiberModuleVendorName";
     /**
      * The two channel power keys hold the same text as ALARM_KEYS entries 10 and 11, the
      * positions named by ALARMS_SFP_POWER_1 and ALARMS_SFP_POWER_2.
      */
     public static final String FIBER_STATUS_CH1_POWER      = "dFiberStatusCh1Power" ;
     public static final String FIBER_STATUS_CH2_POWER      = "dFiberStatusCh2Power";
     
     
     // Profile Control
    public static final Integer[] PROFILES_AMX    = {
                                                    MTProfileData.ALL_PROFILE,
                                                    MTProfileData.CURRENT_PROFILE,
                                                    MTProfileData.USER1_PROFILE,
                                                    MTProfileData.USER2_PROFILE,
                                                    MTProfileData.USER3_PROFILE,
                                                    MTProfileData.USER4_PROFILE,
                                                    MTProfileData.USER5_PROFILE
                                                 };
     
    // Various Product Configuration
    public static final String _INFO                = "_INFO";
    /**
     * Like _INFO, these start with an underscore and read as suffixes. Appending one to a key such
     * as LOCAL_CONFIG gives, for example, dLocalConfig_SD.
     */
    public static final String _SD                  = "_SD";
    public static final String _HD                  = "_HD";
    
    // Local Configuration    
    public static final String LOCAL_CONFIG         = "dLocalConfig";
    /**
     * Equals LOCAL_CONFIG followed by _INFO. The 0dBFS scaling key below is paired the same way.
     */
    public static final String LOCAL_CONFIG_INFO    = "dLocalConfig_INFO";
    public static final String AUD_0DBFS_SCALING    = "a0dBFSScaling";
    public static final String AUD_0DBFS_SCALING_INFO    = "a0dBFSScaling_INFO";
    /**
     * FORMAT_525 and FORMAT_625 carry the same values, 1 and 2, as REF_FORMAT_525 and
     * REF_FORMAT_625. FORMAT_AUD is also 1, and FORMAT_CS is 0, so a bare value of 1 cannot show
     * by itself whether it means 525 or AUD.
     */
    public static final int FORMAT_525              = 0x01;
    public static final int FORMAT_625              = 0x02;
    public static final int FORMAT_CS               = 0x00;
    public static final int FORMAT_AUD              = 0x01;
    
    /**
     * The first four strings name SFP module kinds. The last three are the labels for a module
     * that is not detected, unknown, or not supported.
     */
    public static final String TRANSCEIVER_RT           = "SFP-RT";
    public static final String DUAL_TRANSMITTER_TT      = "SFP-TT";
    public static final String SINGLE_TRANSMITTER_T     = "SFP-T";
    public static final String SINGLE_RECEIVER_R        = "SFP-R";
    public static final String SFP_NOT_DETECTED         = "N/A";
    public static final String SFP_UNKNOWN              = "UNKNOWN";
    public static final String SFP_NOT_SUPPORTED        = "NOT SUPPORTED";
    
    /**
     * The three leading spaces are part of the value, so trimming or reformatting the string
     * changes the text it produces.
     */
    public static final String SFP_SERVICE_MISMATCH_STR = "   SFP Mismatch";
    /**
     * Holds the value 0x01 for this SFP state, the same number that FORMAT_525 and FORMAT_AUD also
     * use.
     */
    public static final int SFP_NOT_AVAILABLE           = 0x01;
    

    // DB Mode values
    public static final String MANUAL_CODING_MODES[] = 
        {
            "OFF",
            "1/0",
            "2/0",
            "3/0",
            "3/0L",
            "2/1",
            "2/1L",
            "3/1",
            "3/1L",
            "2/2",
            "2/2L",
            "3/2",
            "3/2L",
        };
  
    /**
     * CH_PAIRS has eight groups of four channels, covering channels 1 to 32. CH_PAIRS2, below, has
     * four pairs covering channels 1 to 8. MIXER_CH holds 40 labels: channels 1 to 16 at indices 0
     * to 15, the AES left and right channels at 16 to 23, and channels 1 to 16 again at 24 to 39.
     * Because "CH 1" appears at both 0 and 24, only the position, not the text, tells those
     * entries apart.
     */
    public static final String CH_PAIRS[] = 
    { 
            "CH 1-4",
            "CH 5-8",
            "CH 9-12",
            "CH 13-16",
            "CH 17-20",
            "CH 21-24",
            "CH 25-28",
            "CH 29-32"
    };
    
    // Channel Pairs 2
    public static final String CH_PAIRS2[] = 
    { 
            "CH 1-2",
            "CH 3-4",
            "CH 5-6",
            "CH 7-8"            
    };
    
    // Input Channel drop down
    public static final String MIXER_CH[]  = 
    { 
            "CH 1",
            "CH 2",
            "CH 3",
            "CH 4",
            "CH 5",
            "CH 6",
            "CH 7",
            "CH 8",
            "CH 9",
            "CH 10",
            "CH 11",
            "CH 12",
            "CH 13",
            "CH 14",
            "CH 15",
            "CH 16",
            "AES1 Left (CH 1)",
            "AES1 Right (CH 2)",
            "AES2 Left (CH 3)",
            "AES2 Right (CH 4)",
            "AES3 Left (CH 5)",
            "AES3 Right (CH 6)",
            "AES4 Left (CH 7)",
            "AES4 Right (CH 8)",
            "CH 1",
            "CH 2",
            "CH 3",
            "CH 4",
            "CH 5",
            "CH 6",
            "CH 7",
            "CH 8",
            "CH 9",
            "CH 10",
            "CH 11",
            "CH 12",
            "CH 13",
            "CH 14",
            "CH 15",
            "CH 16"            
    };
    
    // Audio Operation mode
    public static final String AUD_OP_MODE_KEYS[]       = {
                                                            "aOpModeCH1",
                                                            "aOpModeCH2",
                                                            "aOpModeCH3",
                                                            "aOpModeCH4",
                                                            "aOpModeCH5",
                                                            "aOpModeCH6",
                                                            "aOpModeCH7",
                                                            "aOpModeCH8",};
    
    /**
     * Each per-channel key family has eight entries, with index i holding the key for channel i +
     * 1. The _I array holds the same keys with _INFO added, so aOpModeCH3 at index 2 pairs with
     * aOpModeCH3_INFO.
     */
    public static final String AUD_OP_MODE_KEYS_I[]     = {
                                                            "aOpModeCH1_INFO",
                                                            "aOpModeCH2_INFO",
                                                            "aOpModeCH3_INFO",
                                                            "aOpModeCH4_INFO",
                                                            "aOpModeCH5_INFO",
                                                            "aOpModeCH6_INFO",
                                                            "aOpModeCH7_INFO",
                                                            "aOpModeCH8_INFO",};
    
    
    // Channel Select A
     public static final String AUD_CH_SEL_SRC_A_KEYS[]     = {"aChSelSrcACH1",
                                                            "aChSelSrcACH2",
                                                            "aChSelSrcACH3",
                                                            "aChSelSrcACH4",
                                                            "aChSelSrcACH5",
                                                            "aChSelSrcACH6",
                                                            "aChSelSrcACH7",
                                                            "aChSelSrcACH8",};
    
    /**
     * The Select A _INFO keys line up with AUD_CH_SEL_SRC_A_KEYS by index. For example, entry 7 is
     * aChSelSrcACH8_INFO.
     */
    public static final String AUD_CH_SEL_SRC_A_KEYS_I[]     = {"aChSelSrcACH1_INFO",
                                                            "aChSelSrcACH2_INFO",
                                                            "aChSelSrcACH3_INFO",
                                                            "aChSelSrcACH4_INFO",
                                                            "aChSelSrcACH5_INFO",
                                                            "aChSelSrcACH6_INFO",
                                                            "aChSelSrcACH7_INFO",
                                                            "aChSelSrcACH8_INFO",};
     
     // Channel Select B
     public static final String AUD_CH_SEL_SRC_B_KEYS[]     = {"aChSelSrcBCH1",
                                                            "aChSelSrcBCH2",
                                                            "aChSelSrcBCH3",
                                                            "aChSelSrcBCH4",
                                                            "aChSelSrcBCH5",
                                                            "aChSelSrcBCH6",
                                                            "aChSelSrcBCH7",
                                                            "aChSelSrcBCH8",};
    
    /**
     * The Select B _INFO partners differ from the Select A keys only by the B after Src, for
     * example aChSelSrcBCH1_INFO against aChSelSrcACH1_INFO.
     */
    public static final String AUD_CH_SEL_SRC_B_KEYS_I[]     = { "aChSelSrcBCH1_INFO",
                                                            "aChSelSrcBCH2_INFO",
                                                            "aChSelSrcBCH3_INFO",
                                                            "aChSelSrcBCH4_INFO",
                                                            "aChSelSrcBCH5_INFO",
                                                            "aChSelSrcBCH6_INFO",
                                                            "aChSelSrcBCH7_INFO",
                                                            "aChSelSrcBCH8_INFO",};
     
      // Level Src A
     public static final String AUD_LVL_SRC_A_KEYS[]         = {"aLvlSrcACH1",
                                                                "aLvlSrcACH2",
                                                                "aLvlSrcACH3",
                                                                "aLvlSrcACH4",
                                                                "aLvlSrcACH5",
                                                                "aLvlSrcACH6",
                                                                "aLvlSrcACH7",
                                                                "aLvlSrcACH8",};
    
    /**
     * The _INFO partners of the Level Src A keys follow the same eight-channel order, from
     * aLvlSrcACH1_INFO to aLvlSrcACH8_INFO.
     */
    public static final String AUD_LVL_SRC_A_KEYS_I[]         = {"aLvlSrcACH1_INFO",
                                                                "aLvlSrcACH2_INFO",
                                                                "aLvlSrcACH3_INFO",
                                                                "aLvlSrcACH4_INFO",
                                                                "aLvlSrcACH5_INFO",
                                                                "aLvlSrcACH6_INFO",
                                                                "aLvlSrcACH7_INFO",
                                                                "aLvlSrcACH8_INFO",};
    
    
     // Level Src B
     public static final String AUD_LVL_SRC_B_KEYS[]         = {"aLvlSrcBCH1",
                                                                "aLvlSrcBCH2",
                                                                "aLvlSrcBCH3",
                                                                "aLvlSrcBCH4",
                                                                "aLvlSrcBCH5",
                                                                "aLvlSrcBCH6",
                                                                "aLvlSrcBCH7",
                                                                "aLvlSrcBCH8",};
    
    /**
     * The Level Src B _INFO keys mirror the A set, with B after Src.
     */
    public static final String AUD_LVL_SRC_B_KEYS_I[]         = {"aLvlSrcBCH1_INFO",
                                                                "aLvlSrcBCH2_INFO",
                                                                "aLvlSrcBCH3_INFO",
                                                                "aLvlSrcBCH4_INFO",
                                                                "aLvlSrcBCH5_INFO",
                                                                "aLvlSrcBCH6_INFO",
                                                                "aLvlSrcBCH7_INFO",
                                                                "aLvlSrcBCH8_INFO",};
    
     // Mute Channels
     public static final String AUD_MUTE_MIX_KEYS[]         = {"aMuteMixCh1",
                                                                "aMuteMixCh2",
                                                                "aMuteMixCh3",
                                                                "aMuteMixCh4",
                                                                "aMuteMixCh5",
                                                                "aMuteMixCh6",
                                                                "aMuteMixCh7",
                                                                "aMuteMixCh8",};
    
    /**
     * The mute keys use a lowercase "Ch", unlike the "CH" in the keys above, and the case is part
     * of each key. The plain mute array above is also read into ALARM_KEYS at positions 67 to 74.
     */
    public static final String AUD_MUTE_MIX_KEYS_I[]        = {"aMuteMixCh1_INFO",
                                                               "aMuteMixCh2_INFO",
                                                               "aMuteMixCh3_INFO",
                                                               "aMuteMixCh4_INFO",
                                                               "aMuteMixCh5_INFO",
                                                               "aMuteMixCh6_INFO",
                                                               "aMuteMixCh7_INFO",
                                                               "aMuteMixCh8_INFO",};
    
    
    // Clippings indicators
    public static final String AUD_CLIPPING_ERROR_KEYS[]        = {"aClipErrorCh1",
                                                                "aClipErrorCh2",
                                                                "aClipErrorCh3",
                                                                "aClipErrorCh4",
                                                                "aClipErrorCh5",
                                                                "aClipErrorCh6",
                                                                "aClipErrorCh7",
                                                                "aClipErrorCh8",};    

    /**
     * The clipping keys here are "aClipErrorCh" followed by a channel number. The clipping entries
     * in ALARM_KEYS use "aClipErrorInputCh", so the two sets are different strings.
     */
    public static final String AUD_CLIPPING_ERROR_KEYS_I[]        = {"aClipErrorCh1_INFO",
                                                                "aClipErrorCh2_INFO",
                                                                "aClipErrorCh3_INFO",
                                                                "aClipErrorCh4_INFO",
                                                                "aClipErrorCh5_INFO",
                                                                "aClipErrorCh6_INFO",
                                                                "aClipErrorCh7_INFO",
                                                                "aClipErrorCh8_INFO",};
  
     /**
      * Eight level-sum keys, one per channel, with index i holding channel i + 1 and a lowercase
      * "Ch" in each key.
      */
     public static final String AUD_LEVEL_SUM_KEYS[]        = {"aLvlSumCh1",
                                                                "aLvlSumCh2",
                                                                "aLvlSumCh3",
                                                                "aLvlSumCh4",
                                                                "aLvlSumCh5",
                                                                "aLvlSumCh6",
                                                                "aLvlSumCh7",
                                                                "aLvlSumCh8",};
     /**
      * The _INFO partners of AUD_LEVEL_SUM_KEYS, matched to them by index.
      */
     public static final String AUD_LEVEL_SUM_KEYS_I[]        = {"aLvlSumCh1_INFO",
                                                                "aLvlSumCh2_INFO",
                                                                "aLvlSumCh3_INFO",
                                                                "aLvlSumCh4_INFO",
                                                                "aLvlSumCh5_INFO",
                                                                "aLvlSumCh6_INFO",
                                                                "aLvlSumCh7_INFO",
                                                                "aLvlSumCh8_INFO",};

    
    /**
     * Eight choices. The first arguments run from ANLG1 to ANLG8, and the second arguments take
     * the consecutive LEX.GenericKeys_RCP entries 122 to 129. Those reads happen when the
     * interface initializes, so that array needs at least 130 entries.
     */
    public static final MTChoice[] channelSel_8 = {
        new MTChoice ( "ANLG1", LEX.GenericKeys_RCP [122], true ),
        new MTChoice ( "ANLG2", LEX.GenericKeys_RCP [123], true ),
        new MTChoice ( "ANLG3", LEX.GenericKeys_RCP [124], true ),
        new MTChoice ( "ANLG4", LEX.GenericKeys_RCP [125], true ),
        new MTChoice ( "ANLG5", LEX.GenericKeys_RCP [126], true ),
        new MTChoice ( "ANLG6", LEX.GenericKeys_RCP [127], true ),
        new MTChoice ( "ANLG7", LEX.GenericKeys_RCP [128], true ),
        new MTChoice ( "ANLG8", LEX.GenericKeys_RCP [129], true )
    };
    
    /**
     * Four group keys, one for each of groups 1 to 4, with index i holding group i + 1. The _INFO
     * array below has the same four positions. Its trailing comma adds no fifth element.
     */
    public static final String AUD_INSERT_GROUP_SRC[]      = {"aInsertGroupSrc1",
                                                               "aInsertGroupSrc2",
                                                               "aInsertGroupSrc3",
                                                               "aInsertGroupSrc4"};
    
    public static final String AUD_INSERT_GROUP_SRC_I[]     = {"aInsertGroupSrc1_INFO",
                                                               "aInsertGroupSrc2_INFO",
                                                               "aInsertGroupSrc3_INFO",
                                                               "aInsertGroupSrc4_INFO",};
    
    /**
     * A single word-length key and its _INFO partner.
     */
    public static final String AUD_WORD_LENGTH      = "aWordLength";
    public static final String AUD_WORD_LENGTH_INFO = "aWordLength_INFO";
    
   
    // Source Type
    public static final int  SRC_TYPE_V                 = 0;
    /**
     * The source type codes count from SRC_TYPE_V at 0 up to 6. Each step adds one A or E term to
     * the name, ending with SRC_TYPE_V_A1_E1_A2_E2 at 6.
     */
    public static final int  SRC_TYPE_V_A1              = 1;
    public static final int  SRC_TYPE_V_A1_E1           = 2;
    public static final int  SRC_TYPE_V_A1_A2           = 3;
    public static final int  SRC_TYPE_V_A1_E1_A2        = 4;
    public static final int  SRC_TYPE_V_A1_A2_E2        = 5;
    public static final int  SRC_TYPE_V_A1_E1_A2_E2     = 6;
    
        
    /**
     * Holds five labels. Index 0 is "OFF", and indices 1 to 4 name the output pairs 1&2, 3&4, 5&6
     * and 7&8.
     */
    public static final String RALM_CH_AMX1901[] = 
    {
      "OFF",
      "Audio Output CH 1&2",
      "Audio Output CH 3&4",
      "Audio Output CH 5&6",
      "Audio Output CH 7&8",
    };
    
     //============================================================================//
    //========================= START of Generic Alarms Section ==================//
    //============================================================================//
    
    public static final String ALARM_STATUS         = "_ST";
    /**
     * Like ALARM_STATUS, each of these begins with an underscore, so adding one to an ALARM_KEYS
     * entry gives a distinct string. For example, dRearType becomes dRearType_E or dRearType_LED.
     */
    public static final String ALARM_ENABLE         = "_E";   
    public static final String ALARM_LED            = "_LED";
    public static final String ALARM_GPI            = "_GPI";
    public static final String ALARM_DURATION       = "_D";
    public static final String ALARM_CLEAR_DURATION = "_CD";    
    public static final String ALARM_THRESHOLD      = "_V";  
    
    
    /**
     * Unlike the suffixes above, these four line and pixel names have no leading underscore.
     */
    public static final String ALARM_LINE_START     = "LineStart";
    public static final String ALARM_LINE_STOP      = "LineStop";
    public static final String ALARM_PIXEL_START    = "PixelStart";
    public static final String ALARM_PIXEL_STOP     = "PixelStop";    
    
   
     /**
      * Holds 76 keys at positions 0 to 75. ALARM_NAMES and GSM_ALARM_NAMES also hold 76 entries in
      * the same order, and the ALARMS_* constants below give those positions. For example,
      * position 17 is dATCAbsence here, "DVITC/ATC" in ALARM_NAMES and "DVITC(SD) - ATC(3G/HD)" in
      * GSM_ALARM_NAMES. The mute entries are read from AUD_MUTE_MIX_KEYS, which must stay declared
      * above this array, because Java rejects a simple-name read of a later field in an
      * initializer.
      */
     public static final String ALARM_KEYS[] = 
    {
         // System Alarms
         "dRearType",
         "dHardwareFailure",
         
         // Video 
         "avRefPres",
      
         "avRefMis",
         
         "NoSFP",
         "dFiberStatusMismatchSFP",
         "dFiberStatusCh1Temp",
         "dFiberStatusCh2Temp",
         "dFiberStatusCh1Voltage",
         "dFiberStatusCh2Voltage",
         "dFiberStatusCh1Power",
         "dFiberStatusCh2Power",
         
            // Input Signal Video
         "avStatusIn1",
         "vBlackDet",
         "smpte2020MetadataAbsence",
	     "audioMetadataAbsence",
         "vAFDPres",
         
         "dATCAbsence",
         "dLTCAbsence",
         
         // Audio Channel Status
         "aClipErrorInputCh1",
         "aClipErrorInputCh2",
         "aClipErrorInputCh3",
         "aClipErrorInputCh4",
         "aClipErrorInputCh5",
         "aClipErrorInputCh6",
         "aClipErrorInputCh7",
         "aClipErrorInputCh8",
         
         "aDetectGrp1",
         "aDetectGrp2",
         "aDetectGrp3",
         "aDetectGrp4",
         
       "aChan1_ovld",
       "aChan2_ovld",
       "aChan3_ovld",
       "aChan4_ovld",
       "aChan5_ovld",
       "aChan6_ovld",
       "aChan7_ovld",
       "aChan8_ovld",
     
       "aChan1_sil",
       "aChan2_sil",
       "aChan3_sil",
       "aChan4_sil",
       "aChan5_sil",
       "aChan6_sil",
       "aChan7_sil",
       "aChan8_sil",
     
       "aLoudnessMinPGM1",
       "aLoudnessMinPGM2",
       "aLoudnessMinPGM3",
       "aLoudnessMinPGM4",
       "aLoudnessMinPGM5",
       "aLoudnessMinPGM6",
       "aLoudnessMinPGM7",
       "aLoudnessMinPGM8",
     
       "aLoudnessMaxPGM1",
       "aLoudnessMaxPGM2",
       "aLoudnessMaxPGM3",
       "aLoudnessMaxPGM4",
       "aLoudnessMaxPGM5",
       "aLoudnessMaxPGM6",
       "aLoudnessMaxPGM7",
       "aLoudnessMaxPGM8",
     
       "aChan1_2_phase",
       "aChan3_4_phase",
       "aChan5_6_phase",
       "aChan7_8_phase",
     
         AUD_MUTE_MIX_KEYS[0],
         AUD_MUTE_MIX_KEYS[1],
         AUD_MUTE_MIX_KEYS[2],
         AUD_MUTE_MIX_KEYS[3],
         AUD_MUTE_MIX_KEYS[4],
         AUD_MUTE_MIX_KEYS[5],
         AUD_MUTE_MIX_KEYS[6],
         AUD_MUTE_MIX_KEYS[7],
    
         "vTest",
    };

    
     // Special GSM Single Selection Key
    public static final String SET_ALL_ALARM_PARAMETERS = "setAllAlarmParameters";
    
    // Alarm Names
    public static final String ALARM_NAMES[] = 
    {
         // System Alarms
         "Rear",                            // 0
         "Hardware Failure",            
     
         // Video 
         "Reference Presence",
         "Refrence Mismatch",
       
         "SFP Absence",
         "SFP Type Mismatch",
         "SFP Temperature 1",
         "SFP Temperature 2",
         "SFP Voltage 1",
         "SFP Voltage 2",
         "SFP Optical Power 1",
         "SFP Optical Power 2",   
         // Input Video
         "Input Video Error",
         "Input Black Detect",
         "SMPTE2020 Metadata",
	     "Ext. Audio Metadata",
         "AFD",
            
         "DVITC/ATC",
         "External LTC",
         
         // Audio Channel Status      
         "CH1 Clipping",
         "CH2 Clipping",
         "CH3 Clipping",
         "CH4 Clipping",
         "CH5 Clipping",
         "CH6 Clipping",
         "CH7 Clipping",
         "CH8 Clipping",
      
         "Audio Group 1 Presence",
         "Audio Group 2 Presence",
         "Audio Group 3 Presence",
         "Audio Group 4 Presence",
      
         "TP Overload CH1",
         "TP Overload CH2",
         "TP Overload CH3",
         "TP Overload CH4",
         "TP Overload CH5",
         "TP Overload CH6",
         "TP Overload CH7",
         "TP Overload CH8",
        
         "Silence CH1",
         "Silence CH2",
         "Silence CH3",
         "Silence CH4",
         "Silence CH5",
         "Silence CH6",
         "Silence CH7",
         "Silence CH8",
        
         "Min. Loudness PGM1",
         "Min. Loudness PGM2",
         "Min. Loudness PGM3",
         "Min. Loudness PGM4",
         "Min. Loudness PGM5",
         "Min. Loudness PGM6",
         "Min. Loudness PGM7",
         "Min. Loudness PGM8",
        
         "Max. Loudness PGM1",
         "Max. Loudness PGM2",
         "Max. Loudness PGM3",
         "Max. Loudness PGM4",
         "Max. Loudness PGM5",
         "Max. Loudness PGM6",
         "Max. Loudness PGM7",
         "Max. Loudness PGM8",
        
         "Phase CH 1-2",
         "Phase CH 3-4",
         "Phase CH 5-6",
         "Phase CH 7-8",
        
         "CH1 Mute",
         "CH2 Mute",
         "CH3 Mute",
         "CH4 Mute",
         "CH5 Mute",
         "CH6 Mute",
         "CH7 Mute",
         "CH8 Mute",
             
         // Video Pattern
         "Color Bars and Tone",       // 75
    };
    
    
     // Alarm Names
    public static final String GSM_ALARM_NAMES[] = 
    {
         // System Alarms
         "Rear",                            // 0
         "Hardware Failure",            
     
         // Video 
         "Reference Presence",
         "Refrence Mismatch",
       
         "SFP Absence",
         "SFP Type Mismatch",
         "SFP Temperature 1",
         "SFP Temperature 2",
         "SFP Voltage 1",
         "SFP Voltage 2",
         "SFP Optical Power 1",
         "SFP Optical Power 2",   
         // Input Video
         "Input Video Error",
         "Input Black Detect",
         "SMPTE2020 Metadata",
	     "Ext. Audio Metadata Presence",
         "AFD",
            
         "DVITC(SD) - ATC(3G/HD)",
         "External LTC",
         
         // Audio Channel Status      
         "CH1 Clipping",
         "CH2 Clipping",
         "CH3 Clipping",
         "CH4 Clipping",
         "CH5 Clipping",
         "CH6 Clipping",
         "CH7 Clipping",
         "CH8 Clipping",
      
         "Audio Group 1 Presence",
         "Audio Group 2 Presence",
         "Audio Group 3 Presence",
         "Audio Group 4 Presence",
      
         "CH1 True Peak Overload",
         "CH2 True Peak Overload",
         "CH3 True Peak Overload",
         "CH4 True Peak Overload",
         "CH5 True Peak Overload",
         "CH6 True Peak Overload",
         "CH7 True Peak Overload",
         "CH8 True Peak Overload",
        
         "CH1 Silence", "CH2 Silence","CH3 Silence",
         "CH4 Silence", "CH5 Silence", "CH6 Silence",
         "CH7 Silence", "CH8 Silence",
        
         "PGM1 Minimum Loudness",
         "PGM2 Minimum Loudness",
         "PGM3 Minimum Loudness",
         "PGM4 Minimum Loudness",
         "PGM5 Minimum Loudness",
         "PGM6 Minimum Loudness",
         "PGM7 Minimum Loudness",
         "PGM8 Minimum Loudness",
        
         "PGM1 Maximum Loudness",
         "PGM2 Maximum Loudness",
         "PGM3 Maximum Loudness",
         "PGM4 Maximum Loudness",
         "PGM5 Maximum Loudness",
         "PGM6 Maximum Loudness",
         "PGM7 Maximum Loudness",
         "PGM8 Maximum Loudness",
        
         " CH 1-2 Phase",
         "CH 3-4 Phase",
         "CH 5-6 Phase",
         "CH 7-8 Phase",
        
         "CH1 Mute", "CH2 Mute", "CH3 Mute", "CH4 Mute",
         "CH5 Mute","CH6 Mute", "CH7 Mute", "CH8 Mute",
             
         // Video Pattern
         "Color Bars and Tone",       // 75
    };
    
    
    
    /**
     * Each ALARMS_* value is a position shared by ALARM_KEYS, ALARM_NAMES and GSM_ALARM_NAMES.
     * Single alarms run from 0 to 18.
     */
    public static final int ALARMS_REAR_ABSENCE            = 0;
    public static final int ALARMS_HARDWARE_FAILURE        = 1;
    public static final int ALARMS_REF_ABSENCE             = 2;
    public static final int ALARMS_REF_MISMATCH            = 3;  
    public static final int ALARMS_SFP_ABSENCE             = 4;
    public static final int ALARMS_SFP_MISMATCH            = 5;
    public static final int ALARMS_SFP_TEMPERATURE_1       = 6;
    public static final int ALARMS_SFP_TEMPERATURE_2       = 7;
    public static final int ALARMS_SFP_VOLTAGE_1           = 8;
    public static final int ALARMS_SFP_VOLTAGE_2           = 9;
    public static final int ALARMS_SFP_POWER_1             = 10;
    public static final int ALARMS_SFP_POWER_2             = 11;
    public static final int ALARMS_VID_NO_LOCK             = 12;
    public static final int ALARMS_VID_BLACK               = 13;
    public static  final int ALARMS_VID_DB_MTDT_ABSENCE  = 14;
    public static  final int ALARMS_EXT_DB_MTDT_ABSENCE  = 15; 
   
    public static final int ALARMS_AFD_ABSENCE             = 16;
    public static final int ALARMS_ATC_ABSENCE             = 17;
    public static final int ALARMS_LTC_ABSENCE             = 18;
        
    /**
     * Each block constant names the first position of a run, so channel n sits at the block start
     * plus n - 1. For example, CH8 clipping is 19 + 7 = 26, which is "aClipErrorInputCh8".
     */
    public static final int ALARMS_AUD_CLIP_1              = 19;      // channels clipping
    /**
     * The four audio group presence alarms fill positions 27 to 30, ending just before the
     * overload block.
     */
    public static final int ALARMS_AUD_GRP_ABS_1           = 27;   // channels Group presence
    /**
     * The true-peak overload alarms fill positions 31 to 38, and the silence alarms fill 39 to 46.
     */
    public static final int ALARMS_AUD_OVL_1               = 31;   // channels OVL
    public static final int ALARMS_AUD_NSD_1               = 39;   // channels Silence
    /**
     * The minimum loudness alarms for PGM1 to PGM8 fill positions 47 to 54, and the maximum
     * loudness alarms fill 55 to 62.
     */
    public static final int ALARMS_AUD_LOUDMIN_1           = 47;   // pgm min loudness
    public static final int ALARMS_AUD_LOUDMAX_1           = 55;   // pgm max loudness
    /**
     * The four phase alarms, for pairs 1-2 to 7-8, fill positions 63 to 66. The eight mute alarms
     * fill 67 to 74.
     */
    public static final int ALARMS_AUD_PHASE_ERR_1         = 63;   // phase check pairs of channels
    public static final int ALARMS_AUD_MUTE_1              = 67;   // mute channels 
   
    /**
     * Position 75 is the last entry in all three alarm arrays: vTest in ALARM_KEYS and "Color Bars
     * and Tone" in both name arrays.
     */
    public static final int ALARMS_TEST_MODE               = 75; // Test Pattern
    
    //============================================================================//
    //========================= END of Generic Alarms Section ====================//
    //============================================================================//   
    
    // Statuses
    public static final int STATUS_OK       = 0;
    /**
     * Status codes count from STATUS_OK at 0 through error and disabled to STATUS_UNKNOWN at 3.
     */
    public static final int STATUS_ERROR    = 1;
    public static final int STATUS_DISABLED = 2;
    public static final int STATUS_UNKNOWN  = 3;

    // Primary read alarm key from Card 
    public static final String ALARM_INPUT_FORMAT = "alarmInputFormat";
    /**
     * A standalone key string with no _INFO partner in this file.
     */
    public static final String APPLY_TO_ALL = "dApplyToAll";
    
    // Default card LED status
    public static final int CARD_LED_DISABLED = 0;
}
