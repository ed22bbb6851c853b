package com.briberia.densite.card.UDC3901.service;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DSP700Constants;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.Metadata_Interface;
import com.briberia.densite.coreconstants.VideoProcessingConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.MTValInfo;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.util.Map;

/**
 * Fills parameter info maps for the metadata, audio and video keys of this card, one entry per
 * key, usually once per path under PATHS[0] and PATHS[1].
 */
public class UDC3901_ToolClass
    implements
        UDCConstants,
        XVPCommonConstants,
        UDC3901_0180Interface,
        Metadata_Interface,
        AudioDownmixConstants,
        AudioProcConstants,
        AudioMixerConstants,
        VideoProcessingConstants,
        DolbyMetadataCommonConstants,
        DolbyMetadataConstants,
        DSP700Constants
{
    /**
     * Puts a status list under paramKeyInfo, replacing any earlier entry with that key. There is
     * one entry per longStr element. A null shortStr gives null short labels; otherwise shortStr
     * needs at least longStr.length elements or the loop throws.
     */
    private static void rcp200_addStatusInfo(String title, String[] longStr,
            String[] shortStr, String paramKeyInfo, Map mapInfo)
    {
        MTStatusInfo stInfo = new MTStatusInfo();
        stInfo.name = title;
        stInfo.status = new MTStatus[longStr.length];
        for (int i = 0; i < longStr.length; i++)
        {
            stInfo.status[i] = new MTStatus(longStr[i],
                    shortStr == null ? null : shortStr[i], 1);
        }
        mapInfo.put(paramKeyInfo, new MTParameter(stInfo,
                23, true, 1));
    }

    /**
     * Puts a choice list under paramKeyInfo, replacing any earlier entry, with every choice
     * enabled. The same shortStr length rule applies as for rcp200_addStatusInfo.
     */
    private static void rcp200_addChoiceInfo(String title, String[] longStr,
            String[] shortStr, String paramKeyInfo, Map mapInfo)
    {
        MTChoiceInfo chInf = new MTChoiceInfo();
        chInf.name = title;
        chInf.choices = new MTChoice[longStr.length];
        for (int i = 0; i < longStr.length; i++)
        {
            chInf.choices[i] = new MTChoice(longStr[i],
                    shortStr == null ? null : shortStr[i], true);
        }
        mapInfo.put(paramKeyInfo, new MTParameter(chInf,
                22, true, 2));
    }

    /**
     * Holds only the first 8 BSMOD_STR labels, filled in rcp200_initMetadataInfo. The generator
     * and input lists each have their own array.
     */
    String[] BSMOD_GEN_STR_TMP = new String[8];
    String[] BSMOD_IN_STR_TMP = new String[8];
    public MTSliderInfo slInfoTimingVertical_HD;
    public MTSliderInfo slInfoTimingVertical_SD;
    public MTSliderInfo slInfoTimingHoriz_SD;
    public MTSliderInfo slInfoTimingHoriz_HD;

    /**
     * Any exception skips the rest of this method silently, so the map keeps only the entries put
     * before the failing line. Keep steps that can throw, such as the array copies, where a
     * failure costs the fewest entries.
     */
    private void rcp200_initMetadataInfo(Map x, int phase)
    {
        try
        {
            // The encoder output channel entries are added only when phase is 1 or more. A phase
            // of 0 or below leaves them out, and all the other entries are still added.
            if (phase >= 1)
            {
                x
                        .put(
                                IC_StringKeys.MODULES[0] + "dDolbyDEncOutSelCh",
                                new MTParameter(
                                        new Integer(8),
                                        1, true,
                                        2));
                x
                        .put(
                                IC_StringKeys.MODULES[1] + "dDolbyDEncOutSelCh",
                                new MTParameter(
                                        new Integer(12),
                                        1, true,
                                        2));

            }
            // The input and generator sections each get the program choice list and a program id
            // starting at 0, for both paths.
            rcp200_addChoiceInfo("Program", Metadata_Interface.PROG_STR, null, Metadata_Interface.PATHS[0]
                    + "dMDInPROGRAMID_INFO", x);
            rcp200_addChoiceInfo("Program", Metadata_Interface.PROG_STR, null, Metadata_Interface.PATHS[1]
                    + "dMDInPROGRAMID_INFO", x);
            x.put(Metadata_Interface.PATHS[0] + "dMDInPROGRAMID",
                    new MTParameter(new Integer(0), 1, true,
                            2));
            x.put(Metadata_Interface.PATHS[1] + "dMDInPROGRAMID",
                    new MTParameter(new Integer(0), 1, true,
                            2));
            // Requires BSMOD_STR to have at least 8 elements. A shorter array throws here, the
            // catch below ends the method, and none of the later bitstream mode, position or size
            // entries are added.
            System.arraycopy(Metadata_Interface.BSMOD_STR, 0, BSMOD_IN_STR_TMP, 0,
                    BSMOD_IN_STR_TMP.length);

            rcp200_addChoiceInfo("Bitstream Mode", BSMOD_IN_STR_TMP, null,
                    Metadata_Interface.PATHS[0] + "dMDInBSMOD_INFO", x);
            rcp200_addChoiceInfo("Bitstream Mode", BSMOD_IN_STR_TMP, null,
                    Metadata_Interface.PATHS[1] + "dMDInBSMOD_INFO", x);

            rcp200_addChoiceInfo("Program", Metadata_Interface.PROG_STR, null, Metadata_Interface.PATHS[0]
                    + "dMDGenPROGRAMID_INFO", x);
            rcp200_addChoiceInfo("Program", Metadata_Interface.PROG_STR, null, Metadata_Interface.PATHS[1]
                    + "dMDGenPROGRAMID_INFO", x);
            x.put(Metadata_Interface.PATHS[0] + "dMDGenPROGRAMID",
                    new MTParameter(new Integer(0), 1, true,
                            2));
            x.put(Metadata_Interface.PATHS[1] + "dMDGenPROGRAMID",
                    new MTParameter(new Integer(0), 1, true,
                            2));

            // Requires at least 8 elements, as above. A failure here drops only the generator
            // bitstream mode and the video entries, because the input entries are already in the
            // map.
            System.arraycopy(Metadata_Interface.BSMOD_STR, 0, BSMOD_GEN_STR_TMP, 0, BSMOD_GEN_STR_TMP.length);

            rcp200_addChoiceInfo("Bitstream Mode", BSMOD_GEN_STR_TMP, null,
                    Metadata_Interface.PATHS[0] + "dMDGenBSMOD_INFO", x);
            rcp200_addChoiceInfo("Bitstream Mode", BSMOD_GEN_STR_TMP, null,
                    Metadata_Interface.PATHS[1] + "dMDGenBSMOD_INFO", x);

            // Video processing
            rcp200_addChoiceInfo("Position", LEX.POS_TOGGLE_H, null,
                    "vArcPositionOutSD_INFO", x);
            rcp200_addChoiceInfo("Position", LEX.POS_TOGGLE_H, null,
                    "vArcPositionOutHD_INFO", x);
            // The HD and SD size entries get separate but equal MTValInfo objects, so changing one
            // does not change the other.
            x.put(
                    "vHVSizeOutHD_INFO",
                    new MTParameter(
                            new MTValInfo("hvsize", 101, 100),
                            3, true, 2));
            x.put(
                    "vHVSizeOutSD_INFO",
                    new MTParameter(
                            new MTValInfo("hvsize", 101, 100),
                            3, true, 2));

        } catch (Exception e)
        {
        }
    }

    /**
     * Fills the shared static map. Input (dMDIn) keys get status lists and generator (dMDGen) keys
     * get choice lists over the same label arrays. As in the instance method, an exception ends
     * filling silently and keeps the entries already put.
     */
    static void rcp200_initMetadataStaticInfo(Map staticMap)
    {
        try
        {
            MTStatusInfo stInfo = null;
            MTChoiceInfo chInf = null;
            MTParameter param = null;
            stInfo = new MTStatusInfo();
            stInfo.name = "";
            // Has 25 slots: 24 program names followed by "N/A" at index 24. DOLBY_PROGRAM_NAMES2
            // must have at least 24 entries, or the loop throws and no static entries are added.
            stInfo.status = new MTStatus[25];
            for (int i = 0; i < 24; i++)
            {
                stInfo.status[i] = new MTStatus(LEX.DOLBY_PROGRAM_NAMES2[i],
                        null, 1);
            }
            stInfo.status[24] = new MTStatus("N/A", null, 1);
            param = new MTParameter(stInfo, 23, true,
                    1);
            // The same param object is stored under both path keys, so a change made through one
            // key shows under the other.
            staticMap.put(METADATA_INPUT_SEG1_PROG_CONFS_INFO[0], param);
            staticMap.put(METADATA_INPUT_SEG1_PROG_CONFS_INFO[1], param);
            stInfo = new MTStatusInfo();
            stInfo.name = "Frame Rate";
            // Input rate entries use FRAME_RATE_VALUES3. The current rate entries below use
            // FRAME_RATE_VALUES2.
            stInfo.status = new MTStatus[FRAME_RATE_VALUES3.length];
            for (int i = 0; i < FRAME_RATE_VALUES3.length; i++)
            {
                stInfo.status[i] = new MTStatus(FRAME_RATE_VALUES3[i], null,
                        1);
            }
            param = new MTParameter(stInfo, 23, true,
                    1);
            staticMap.put(METADATA_INPUT_SEG1_RATES_INFO[0], param);
            staticMap.put(METADATA_INPUT_SEG1_RATES_INFO[1], param);
            rcp200_addStatusInfo("Coding Mode", Metadata_Interface.ACMOD_STR, null, Metadata_Interface.PATHS[0]
                    + "dMDInACMOD_INFO", staticMap);
            rcp200_addStatusInfo("Coding Mode", Metadata_Interface.ACMOD_STR, null, Metadata_Interface.PATHS[1]
                    + "dMDInACMOD_INFO", staticMap);
            rcp200_addStatusInfo("Dialnorm", Metadata_Interface.DIALNORM_STR, null, Metadata_Interface.PATHS[0]
                    + "dMDInDIALNORM_INFO", staticMap);
            rcp200_addStatusInfo("Dialnorm", Metadata_Interface.DIALNORM_STR, null, Metadata_Interface.PATHS[1]
                    + "dMDInDIALNORM_INFO", staticMap);
            rcp200_addStatusInfo("RF Overmod. Protection", Metadata_Interface.OFF_ON_STR, null,
                    Metadata_Interface.PATHS[0] + "dMDInRFPREMPHON_INFO", staticMap);
            rcp200_addStatusInfo("RF Overmod. Protection", Metadata_Interface.OFF_ON_STR, null,
                    Metadata_Interface.PATHS[1] + "dMDInRFPREMPHON_INFO", staticMap);
            rcp200_addStatusInfo("RF Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR, null,
                    Metadata_Interface.PATHS[0] + "dMDInCOMPR1_INFO", staticMap);
            rcp200_addStatusInfo("RF Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR, null,
                    Metadata_Interface.PATHS[1] + "dMDInCOMPR1_INFO", staticMap);
            // Line mode compression shows the same labels as RF mode compression.
            rcp200_addStatusInfo("Line Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR, null,
                    Metadata_Interface.PATHS[0] + "dMDInDYNRNG1_INFO", staticMap);
            rcp200_addStatusInfo("Line Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR, null,
                    Metadata_Interface.PATHS[1] + "dMDInDYNRNG1_INFO", staticMap);
            rcp200_addStatusInfo("Dolby Surr. Mode", Metadata_Interface.DSURMOD_STR, null,
                    Metadata_Interface.PATHS[0] + "dMDInDSURMOD_INFO", staticMap);
            rcp200_addStatusInfo("Dolby Surr. Mode", Metadata_Interface.DSURMOD_STR, null,
                    Metadata_Interface.PATHS[1] + "dMDInDSURMOD_INFO", staticMap);
            rcp200_addStatusInfo("Preferred Stereo Downmix", Metadata_Interface.DMIXMOD_STR,
                    null, Metadata_Interface.PATHS[0] + "dMDInDMIXMOD_INFO", staticMap);
            rcp200_addStatusInfo("Preferred Stereo Downmix", Metadata_Interface.DMIXMOD_STR,
                    null, Metadata_Interface.PATHS[1] + "dMDInDMIXMOD_INFO", staticMap);
            rcp200_addStatusInfo("Surround Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,
                    null, Metadata_Interface.PATHS[0] + "dMDInSURMIXLEVPREF_INFO", staticMap);
            rcp200_addStatusInfo("Surround Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,
                    null, Metadata_Interface.PATHS[1] + "dMDInSURMIXLEVPREF_INFO", staticMap);
            rcp200_addStatusInfo("Center Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,
                    null, Metadata_Interface.PATHS[0] + "dMDInCMIXLEVPREF_INFO", staticMap);
            rcp200_addStatusInfo("Center Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,
                    null, Metadata_Interface.PATHS[1] + "dMDInCMIXLEVPREF_INFO", staticMap);
            stInfo = new MTStatusInfo();
            stInfo.name = "Frame Rate";
            stInfo.status = new MTStatus[FRAME_RATE_VALUES2.length];
            for (int i = 0; i < FRAME_RATE_VALUES2.length; i++)
            {
                stInfo.status[i] = new MTStatus(FRAME_RATE_VALUES2[i], null, 1);
            }
            param = new MTParameter(stInfo, 23, true,
                    1);
            staticMap.put(METADATA_CURR_SEG1_RATE_INFO[0], param);
            staticMap.put(METADATA_CURR_SEG1_RATE_INFO[1], param);
            rcp200_addChoiceInfo("Coding Mode", Metadata_Interface.ACMOD_STR, null, Metadata_Interface.PATHS[0]
                    + "dMDGenACMOD_INFO", staticMap);
            rcp200_addChoiceInfo("Coding Mode", Metadata_Interface.ACMOD_STR, null, Metadata_Interface.PATHS[1]
                    + "dMDGenACMOD_INFO", staticMap);
            rcp200_addChoiceInfo("Dialnorm", Metadata_Interface.DIALNORM_STR, null, Metadata_Interface.PATHS[0]
                    + "dMDGenDIALNORM_INFO", staticMap);
            rcp200_addChoiceInfo("Dialnorm", Metadata_Interface.DIALNORM_STR, null, Metadata_Interface.PATHS[1]
                    + "dMDGenDIALNORM_INFO", staticMap);
            rcp200_addChoiceInfo("RF Overmod. Protection", Metadata_Interface.OFF_ON_STR, null,
                    Metadata_Interface.PATHS[0] + "dMDGenRFPREMPHON_INFO", staticMap);
            rcp200_addChoiceInfo("RF Overmod. Protection", Metadata_Interface.OFF_ON_STR, null,
                    Metadata_Interface.PATHS[1] + "dMDGenRFPREMPHON_INFO", staticMap);
            rcp200_addChoiceInfo("RF Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR, null,
                    Metadata_Interface.PATHS[0] + "dMDGenCOMPR1_INFO", staticMap);
            rcp200_addChoiceInfo("RF Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR, null,
                    Metadata_Interface.PATHS[1] + "dMDGenCOMPR1_INFO", staticMap);
            rcp200_addChoiceInfo("Line Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR, null,
                    Metadata_Interface.PATHS[0] + "dMDGenDYNRNG1_INFO", staticMap);
            rcp200_addChoiceInfo("Line Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR, null,
                    Metadata_Interface.PATHS[1] + "dMDGenDYNRNG1_INFO", staticMap);
            rcp200_addChoiceInfo("Dolby Surr. Mode", Metadata_Interface.DSURMOD_STR, null,
                    Metadata_Interface.PATHS[0] + "dMDGenDSURMOD_INFO", staticMap);
            rcp200_addChoiceInfo("Dolby Surr. Mode", Metadata_Interface.DSURMOD_STR, null,
                    Metadata_Interface.PATHS[1] + "dMDGenDSURMOD_INFO", staticMap);
            rcp200_addChoiceInfo("Preferred Stereo Downmix", Metadata_Interface.DMIXMOD_STR,
                    null, Metadata_Interface.PATHS[0] + "dMDGenDMIXMOD_INFO", staticMap);
            rcp200_addChoiceInfo("Preferred Stereo Downmix", Metadata_Interface.DMIXMOD_STR,
                    null, Metadata_Interface.PATHS[1] + "dMDGenDMIXMOD_INFO", staticMap);
            rcp200_addChoiceInfo("Surround Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,
                    null, Metadata_Interface.PATHS[0] + "dMDGenSURMIXLEVPREF_INFO", staticMap);
            rcp200_addChoiceInfo("Surround Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,
                    null, Metadata_Interface.PATHS[1] + "dMDGenSURMIXLEVPREF_INFO", staticMap);
            rcp200_addChoiceInfo("Center Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,
                    null, Metadata_Interface.PATHS[0] + "dMDGenCMIXLEVPREF_INFO", staticMap);
            rcp200_addChoiceInfo("Center Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,
                    null, Metadata_Interface.PATHS[1] + "dMDGenCMIXLEVPREF_INFO", staticMap);
            /*
             * add proc mode choice info
             */
            chInf = new MTChoiceInfo();
            chInf.name = "Mode";
            // Has four choices: two groups, then GenericKeys entries 312 and 311 in that order. A
            // choice's index is its position here, so reordering these lines changes the meaning
            // of a stored index.
            chInf.choices = new MTChoice[4];
            chInf.choices[0] = new MTChoice("Group 1", "GRP1", true);
            chInf.choices[1] = new MTChoice("Group 2", "GRP2", true);
            chInf.choices[2] = new MTChoice(LEX.GenericKeys[312], LEX.GenericKeys_RCP[312], true);
            chInf.choices[3] = new MTChoice(LEX.GenericKeys[311], LEX.GenericKeys_RCP[311], true);

            // This one instance is shared by all 32 channel keys.
            MTParameter rcp200_paramMode = new MTParameter(chInf,
                    22, true, 2);

            // Channel numbers in the keys run from 1 to 32, giving aDynProcModeRcpCH1_INFO through
            // aDynProcModeRcpCH32_INFO. There is no channel 0 key.
            for (int i = 1; i <= 32; i++)
            {
                staticMap.put(
                        "aDynProcModeRcpCH" + i
                                + "_INFO",
                        rcp200_paramMode);
            }
        } catch (Exception e)
        {
        }
    }
}
