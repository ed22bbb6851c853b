package com.briberia.densite.card.MuxDemux3XX1.service;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.Metadata_Interface;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import java.util.Map;

public class Common_3901StaticParameters
{

	/**
	 * Fills staticMap with fixed labels for two metadata paths, PATHS[0] and PATHS[1]. Any
	 * exception ends filling silently, so entries added before the failure stay and every later
	 * one is missing.
	 */
	static void rcp200_initMetadataStaticInfo(Map staticMap)
	{
		MTParameter param;
		MTStatusInfo stInfo;
		MTChoiceInfo chInf; 
		MTParameter rcp200_paramMode;

		try
		{
			stInfo = new MTStatusInfo();
			stInfo.name = "";
			// The array has 25 slots: 24 names from LEX.DOLBY_PROGRAM_NAMES2 and a final "N/A".
			// This needs at least 24 names there; fewer throws and leaves the rest of the map
			// unfilled.
			stInfo.status = new MTStatus[25];
			for (int i=0; i<24; i++)
				stInfo.status[i] = new MTStatus(LEX.DOLBY_PROGRAM_NAMES2[i],null, 1);
			stInfo.status[24] = new MTStatus("N/A",null, 1);
			// The same MTParameter object is stored under both keys, so changing it through one
			// key changes it for the other path too.
			param = new MTParameter(stInfo, 23, true, 1);
			staticMap.put(DolbyMetadataConstants.METADATA_INPUT_SEG1_PROG_CONFS_INFO[0], param);
			staticMap.put(DolbyMetadataConstants.METADATA_INPUT_SEG1_PROG_CONFS_INFO[1], param);
			
			
			stInfo = new MTStatusInfo();
			stInfo.name = "Frame Rate";
			stInfo.status = new MTStatus[DolbyMetadataConstants.FRAME_RATE_VALUES3.length];
			for (int i=0; i<DolbyMetadataConstants.FRAME_RATE_VALUES3.length; i++)
				stInfo.status[i] = new MTStatus(DolbyMetadataConstants.FRAME_RATE_VALUES3[i],null, 1);
			param = new MTParameter(stInfo, 23, true, 1);
			staticMap.put(DolbyMetadataConstants.METADATA_INPUT_SEG1_RATES_INFO[0], param);
			staticMap.put(DolbyMetadataConstants.METADATA_INPUT_SEG1_RATES_INFO[1], param);
			

			// Each field is registered once per path, with the key formed as path plus a suffix,
			// for example PATHS[0] + "dMDInACMOD_INFO".
			rcp200_addStatusInfo("Coding Mode", Metadata_Interface.ACMOD_STR,null,
					(Metadata_Interface.PATHS[0]+"dMDInACMOD_INFO"), staticMap);
			rcp200_addStatusInfo("Coding Mode", Metadata_Interface.ACMOD_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDInACMOD_INFO"), staticMap);

			rcp200_addStatusInfo("Dialnorm", Metadata_Interface.DIALNORM_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDInDIALNORM_INFO"), staticMap);
			rcp200_addStatusInfo("Dialnorm", Metadata_Interface.DIALNORM_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDInDIALNORM_INFO"), staticMap);

			rcp200_addStatusInfo("RF Overmod. Protection", Metadata_Interface.OFF_ON_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDInRFPREMPHON_INFO"), staticMap);
			rcp200_addStatusInfo("RF Overmod. Protection", Metadata_Interface.OFF_ON_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDInRFPREMPHON_INFO"), staticMap);

			rcp200_addStatusInfo("RF Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDInCOMPR1_INFO"), staticMap);
			rcp200_addStatusInfo("RF Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDInCOMPR1_INFO"), staticMap);

			rcp200_addStatusInfo("Line Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR,null,
					(Metadata_Interface.PATHS[0]+"dMDInDYNRNG1_INFO"), staticMap);
			rcp200_addStatusInfo("Line Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR,null,
					(Metadata_Interface.PATHS[1]+"dMDInDYNRNG1_INFO"), staticMap);

			rcp200_addStatusInfo("Dolby Surr. Mode", Metadata_Interface.DSURMOD_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDInDSURMOD_INFO"), staticMap);
			rcp200_addStatusInfo("Dolby Surr. Mode", Metadata_Interface.DSURMOD_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDInDSURMOD_INFO"), staticMap);

			rcp200_addStatusInfo("Preferred Stereo Downmix", Metadata_Interface.DMIXMOD_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDInDMIXMOD_INFO"), staticMap);
			rcp200_addStatusInfo("Preferred Stereo Downmix", Metadata_Interface.DMIXMOD_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDInDMIXMOD_INFO"), staticMap);

			rcp200_addStatusInfo("Surround Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDInSURMIXLEVPREF_INFO"), staticMap);
			rcp200_addStatusInfo("Surround Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDInSURMIXLEVPREF_INFO"), staticMap);
			
			rcp200_addStatusInfo("Center Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDInCMIXLEVPREF_INFO"), staticMap);
			rcp200_addStatusInfo("Center Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDInCMIXLEVPREF_INFO"), staticMap);


			/* Current Segment */
			
			stInfo = new MTStatusInfo();
			stInfo.name = "Frame Rate";
			stInfo.status = new MTStatus[DolbyMetadataConstants.FRAME_RATE_VALUES2.length];
			for (int i=0; i < DolbyMetadataConstants.FRAME_RATE_VALUES2.length; i++)
				stInfo.status[i] = new MTStatus(DolbyMetadataConstants.FRAME_RATE_VALUES2[i],null, 1);
			// This rate list comes from FRAME_RATE_VALUES2, while the input segment uses
			// FRAME_RATE_VALUES3. Each list's length follows its own array.
			param = new MTParameter(stInfo, 23, true, 1);
			staticMap.put(DolbyMetadataConstants.METADATA_CURR_SEG1_RATE_INFO[0], param);
			staticMap.put(DolbyMetadataConstants.METADATA_CURR_SEG1_RATE_INFO[1], param);

			
			// The current-segment fields use "dMDGen" keys and are built as choices. The input
			// fields above use "dMDIn" keys and are built as status entries with the same label
			// lists.
			rcp200_addChoiceInfo("Coding Mode", Metadata_Interface.ACMOD_STR, null, 
					(Metadata_Interface.PATHS[0]+"dMDGenACMOD_INFO"), staticMap);
			rcp200_addChoiceInfo("Coding Mode", Metadata_Interface.ACMOD_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDGenACMOD_INFO"), staticMap);

			rcp200_addChoiceInfo("Dialnorm", Metadata_Interface.DIALNORM_STR, null,
					(Metadata_Interface.PATHS[0]+"dMDGenDIALNORM_INFO"), staticMap);
			rcp200_addChoiceInfo("Dialnorm", Metadata_Interface.DIALNORM_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDGenDIALNORM_INFO"), staticMap);
			
			rcp200_addChoiceInfo("RF Overmod. Protection", Metadata_Interface.OFF_ON_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDGenRFPREMPHON_INFO"), staticMap);
			rcp200_addChoiceInfo("RF Overmod. Protection", Metadata_Interface.OFF_ON_STR,null,
					(Metadata_Interface.PATHS[1]+"dMDGenRFPREMPHON_INFO"), staticMap);
			
			rcp200_addChoiceInfo("RF Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDGenCOMPR1_INFO"), staticMap);
			rcp200_addChoiceInfo("RF Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR,null,
					(Metadata_Interface.PATHS[1]+"dMDGenCOMPR1_INFO"), staticMap);
			
			rcp200_addChoiceInfo("Line Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDGenDYNRNG1_INFO"), staticMap);
			rcp200_addChoiceInfo("Line Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDGenDYNRNG1_INFO"), staticMap);
			
			rcp200_addChoiceInfo("Dolby Surr. Mode", Metadata_Interface.DSURMOD_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDGenDSURMOD_INFO"), staticMap);
			rcp200_addChoiceInfo("Dolby Surr. Mode", Metadata_Interface.DSURMOD_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDGenDSURMOD_INFO"), staticMap);
			
			rcp200_addChoiceInfo("Preferred Stereo Downmix", Metadata_Interface.DMIXMOD_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDGenDMIXMOD_INFO"), staticMap);
			rcp200_addChoiceInfo("Preferred Stereo Downmix", Metadata_Interface.DMIXMOD_STR,null,
					(Metadata_Interface.PATHS[1]+"dMDGenDMIXMOD_INFO"), staticMap);
			
			rcp200_addChoiceInfo("Surround Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDGenSURMIXLEVPREF_INFO"), staticMap);
			rcp200_addChoiceInfo("Surround Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDGenSURMIXLEVPREF_INFO"), staticMap);

			rcp200_addChoiceInfo("Center Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDGenCMIXLEVPREF_INFO"), staticMap);
			rcp200_addChoiceInfo("Center Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDGenCMIXLEVPREF_INFO"), staticMap);
			

			chInf = new MTChoiceInfo();
			chInf.name = "Mode";
			// The position of each choice is its index in this array, so reordering these entries
			// changes which choice each index means.
			chInf.choices = new MTChoice[4];
			chInf.choices[0] = new MTChoice("Group 1","GRP1", true);
			chInf.choices[1] = new MTChoice("Group 2","GRP2", true);
			chInf.choices[2] = new MTChoice(LEX.GenericKeys[312],LEX.GenericKeys_RCP[312], true);
			chInf.choices[3] = new MTChoice(LEX.GenericKeys[311],LEX.GenericKeys_RCP[311], true);
			rcp200_paramMode = new MTParameter(chInf, 22, true, 2);
			// One shared Mode parameter serves 32 keys, "aDynProcModeRcpCH1_INFO" through
			// "aDynProcModeRcpCH32_INFO". The loop starts at 1, so there is no CH0 key.
			for (int i=1; i<=32; i++)
				staticMap.put(("aDynProcModeRcpCH"+i+"_INFO"), rcp200_paramMode);
		}
		catch (Exception e)
		{
		}
	}
	/**
	 * Adds one status parameter under paramKeyInfo, built as (23, true, 1). If shortStr is
	 * non-null it must have at least as many entries as longStr, or this throws. The caller's
	 * catch then drops every entry after this one.
	 */
	private static void rcp200_addStatusInfo(String title, String[] longStr, String[] shortStr, String paramKeyInfo, Map mapInfo)
	{
		MTStatusInfo stInfo = new MTStatusInfo();
		stInfo.name = title;
		stInfo.status = new MTStatus[longStr.length];
		for (int i=0; i<longStr.length; i++)
			stInfo.status[i] = new MTStatus(longStr[i],shortStr==null?null:shortStr[i], 1);
		mapInfo.put(paramKeyInfo, new MTParameter(stInfo, 23, true, 1));
	}
	/**
	 * Choice counterpart of rcp200_addStatusInfo, built as (22, true, 2). It has the same length
	 * rule for shortStr and the same effect on failure.
	 */
	private static void rcp200_addChoiceInfo(String title, String[] longStr, String[] shortStr, String paramKeyInfo,
			Map mapInfo)
	{
		MTChoiceInfo chInf = new MTChoiceInfo();
		chInf.name = title;
		chInf.choices = new MTChoice[longStr.length];
		for (int i=0; i<longStr.length; i++)
			chInf.choices[i] = new MTChoice(longStr[i],shortStr==null?null:shortStr[i], true);
		mapInfo.put(paramKeyInfo, new MTParameter(chInf, 22, true, 2));
	}
	
}
