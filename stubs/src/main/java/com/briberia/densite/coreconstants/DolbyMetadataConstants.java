// Stand-in for the iControl host's audio metadata key constants (DolbyMetadataConstants): only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.standin.StandInKeys;

public interface DolbyMetadataConstants extends CommonDolbyDecoderConstants {
	String[] METADATA_CONFIG_EMBED = Keys.of("METADATA_CONFIG_EMBED", "", 4);
	String[] METADATA_CONFIG_EMBED_INFO = Keys.of("METADATA_CONFIG_EMBED", "_INFO", 4);
	String[] METADATA_CONFIG_SDID = Keys.of("METADATA_CONFIG_SDID", "", 4);
	String[] METADATA_CONFIG_SDID_INFO = Keys.of("METADATA_CONFIG_SDID", "_INFO", 4);
	String[] METADATA_CONFIG_DELAY_MSECS = Keys.of("METADATA_CONFIG_DELAY_MSECS", "", 4);
	String[] METADATA_CONFIG_DELAY_MSECS_I = Keys.of("METADATA_CONFIG_DELAY_MSECS", "_INFO", 4);
	String[] METADATA_CONFIG_DELAY_SAMPLES = Keys.of("METADATA_CONFIG_DELAY_SAMPLES", "", 4);
	String[] METADATA_CONFIG_DELAY_SAMPLES_I = Keys.of("METADATA_CONFIG_DELAY_SAMPLES", "_INFO", 4);
    Integer GENERATOR_PROFILE_META = Integer.valueOf(101);
    Integer USER1_PROFILE_META = Integer.valueOf(102);
    Integer USER2_PROFILE_META = Integer.valueOf(103);
    Integer USER3_PROFILE_META = Integer.valueOf(104);
    Integer USER4_PROFILE_META = Integer.valueOf(105);
    Integer USER5_PROFILE_META = Integer.valueOf(106);
    String[] METADATA_CONFIG_LOAD_PRESET_INFO = com.briberia.densite.coreconstants.KeyNames.of("METADATA_CONFIG_LOAD_PRESET_INFO", 64);
    String[] METADATA_CONFIG_SAVE_PRESET_INFO = com.briberia.densite.coreconstants.KeyNames.of("METADATA_CONFIG_SAVE_PRESET_INFO", 64);
    String[] METADATA_CONFIG_INPUT_PRESET_INFO = com.briberia.densite.coreconstants.KeyNames.of("METADATA_CONFIG_INPUT_PRESET_INFO", 64);
    String[] METADATA_CURR_SEG1_PROG_CONF_INFO = com.briberia.densite.coreconstants.KeyNames.of("METADATA_CURR_SEG1_PROG_CONF_INFO", 64);
    String[] RF_MODE_COMPR_VALS = com.briberia.densite.coreconstants.KeyNames.of("RF_MODE_COMPR_VALS", 64);
    String[] METADATA_INPUT_SEG1_PROG_CONFS_INFO = com.briberia.densite.coreconstants.KeyNames.of("METADATA_INPUT_SEG1_PROG_CONFS_INFO", 64);
    String[] FRAME_RATE_VALUES3 = com.briberia.densite.coreconstants.KeyNames.of("FRAME_RATE_VALUES3", 64);
    String[] METADATA_INPUT_SEG1_RATES_INFO = com.briberia.densite.coreconstants.KeyNames.of("METADATA_INPUT_SEG1_RATES_INFO", 64);
    String[] FRAME_RATE_VALUES2 = com.briberia.densite.coreconstants.KeyNames.of("FRAME_RATE_VALUES2", 64);
    String[] METADATA_CURR_SEG1_RATE_INFO = com.briberia.densite.coreconstants.KeyNames.of("METADATA_CURR_SEG1_RATE_INFO", 64);
    String[] CURRENT_METADATA_PRESETS = KeyNames.of("CURRENT_METADATA_PRESETS", 8);
    String[] CURRENT_METADATA_PRESETS_OLD = KeyNames.of("CURRENT_METADATA_PRESETS_OLD", 8);
    String[] GENERATOR_PCM_DECODER_STATE = KeyNames.of("GENERATOR_PCM_DECODER_STATE", 8);
    String[] METADATA_INPUT_SOURCE = KeyNames.of("METADATA_INPUT_SOURCE", 8);
	String[] METADATA_CONFIG_BACKUP = StandInKeys.keys("METADATA_CONFIG_BACKUP_", 32, "");
	String[] METADATA_CONFIG_BACKUP_I = StandInKeys.keys("METADATA_CONFIG_BACKUP_", 32, "_INFO");
	String[] METADATA_CONFIG_INPUTS = StandInKeys.keys("METADATA_CONFIG_INPUTS_", 32, "");
	String[] METADATA_CONFIG_INPUTS_I = StandInKeys.keys("METADATA_CONFIG_INPUTS_", 32, "_INFO");
	String[] METADATA_CONFIG_INPUT_PRESET = StandInKeys.keys("METADATA_CONFIG_INPUT_PRESET_", 32, "");
	String[] METADATA_CONFIG_LOAD = StandInKeys.keys("METADATA_CONFIG_LOAD_", 32, "");
	String[] METADATA_CONFIG_LOAD_PRESET = StandInKeys.keys("METADATA_CONFIG_LOAD_PRESET_", 32, "");
	String[] METADATA_CONFIG_SAVE = StandInKeys.keys("METADATA_CONFIG_SAVE_", 32, "");
	String[] METADATA_CONFIG_SAVEIN = StandInKeys.keys("METADATA_CONFIG_SAVEIN_", 32, "");
	String[] METADATA_CONFIG_SAVE_PRESET = StandInKeys.keys("METADATA_CONFIG_SAVE_PRESET_", 32, "");
	String[] METADATA_CURR_SEG1_PROG_CONF = StandInKeys.keys("METADATA_CURR_SEG1_PROG_CONF_", 32, "");
	String[] METADATA_CURR_SEG1_RATE = StandInKeys.keys("METADATA_CURR_SEG1_RATE_", 32, "");
	String[][] METADATA_CURR_SEG1_STATUS = StandInKeys.table("METADATA_CURR_SEG1_STATUS_", 32, 16);
	String[] METADATA_INPUT_SEG1_PROG_CONFS = StandInKeys.keys("METADATA_INPUT_SEG1_PROG_CONFS_", 32, "");
	String[] METADATA_INPUT_SEG1_RATES = StandInKeys.keys("METADATA_INPUT_SEG1_RATES_", 32, "");
	String[][] METADATA_INPUT_SEG1_STATUS = StandInKeys.table("METADATA_INPUT_SEG1_STATUS_", 32, 16);
}
