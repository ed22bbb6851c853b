// Stand-in for the iControl host's DSP700Constants: only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.standin.StandInKeys;

public interface DSP700Constants {
    String[] DSP700_JA_PRESET_LIST = com.briberia.densite.coreconstants.KeyNames.of("DSP700_JA_PRESET_LIST", 64);
    String[] JA_PRESET_LOAD_SAVE_INFO = com.briberia.densite.coreconstants.KeyNames.of("JA_PRESET_LOAD_SAVE_INFO", 64);
    String[] DSP700_JA_CURRENT_PRESET_I = com.briberia.densite.coreconstants.KeyNames.of("DSP700_JA_CURRENT_PRESET_I", 64);
    String[] JA_PRESETS = com.briberia.densite.coreconstants.KeyNames.of("JA_PRESETS", 64);
    String[] DSP700_RATIO_TABLE = com.briberia.densite.coreconstants.KeyNames.of("DSP700_RATIO_TABLE", 64);
    String[] DSP700_PRESETS = com.briberia.densite.coreconstants.KeyNames.of("DSP700_PRESETS", 64);
    String[] DSP700_AGC = com.briberia.densite.coreconstants.KeyNames.of("DSP700_AGC", 64);
    String[] DSP700_AGC_RATIO_CTRL_INFO = com.briberia.densite.coreconstants.KeyNames.of("DSP700_AGC_RATIO_CTRL_INFO", 64);
    String[] DSP700_PEQ_FREQ_INFO = com.briberia.densite.coreconstants.KeyNames.of("DSP700_PEQ_FREQ_INFO", 64);
    String[] DSP700_PEQ_GAIN_INFO = com.briberia.densite.coreconstants.KeyNames.of("DSP700_PEQ_GAIN_INFO", 64);
    String[] DSP700_PEQ_BW_INFO = com.briberia.densite.coreconstants.KeyNames.of("DSP700_PEQ_BW_INFO", 64);
    String[] DSP700_AGC_ATTACK_INFO = com.briberia.densite.coreconstants.KeyNames.of("DSP700_AGC_ATTACK_INFO", 64);
    String[] DSP700_AGC_RELEASE_INFO = com.briberia.densite.coreconstants.KeyNames.of("DSP700_AGC_RELEASE_INFO", 64);
    String[] DSP700_AGC_THRESH_INFO = com.briberia.densite.coreconstants.KeyNames.of("DSP700_AGC_THRESH_INFO", 64);
    String[] DSP700_AGC_LIMITER_THRESH_INFO = com.briberia.densite.coreconstants.KeyNames.of("DSP700_AGC_LIMITER_THRESH_INFO", 64);
    String[] DSP700_AGC_SOFT_CLIP_THRESH_INFO = com.briberia.densite.coreconstants.KeyNames.of("DSP700_AGC_SOFT_CLIP_THRESH_INFO", 64);
    String[] DSP700_MB_LEVEL_INFO = com.briberia.densite.coreconstants.KeyNames.of("DSP700_MB_LEVEL_INFO", 64);
    String[] DSP700_JA_INPUT_GAIN_I = com.briberia.densite.coreconstants.KeyNames.of("DSP700_JA_INPUT_GAIN_I", 64);
    String[] DSP700_JA_ZERO_GAIN_ZONE_I = com.briberia.densite.coreconstants.KeyNames.of("DSP700_JA_ZERO_GAIN_ZONE_I", 64);
    String[] DSP700_JA_ZERO_GAIN_ZONE_B_I = com.briberia.densite.coreconstants.KeyNames.of("DSP700_JA_ZERO_GAIN_ZONE_B_I", 64);
    String[] DSP700_JA_MAX_GAIN_I = com.briberia.densite.coreconstants.KeyNames.of("DSP700_JA_MAX_GAIN_I", 64);
    String[] DSP700_JA_RELEASE_TIME_I = com.briberia.densite.coreconstants.KeyNames.of("DSP700_JA_RELEASE_TIME_I", 64);
    String[] DSP700_JA_TRANS_MAX_GAIN_I = com.briberia.densite.coreconstants.KeyNames.of("DSP700_JA_TRANS_MAX_GAIN_I", 64);
    String[] DSP700_JA_TRANS_RESPONSE_I = com.briberia.densite.coreconstants.KeyNames.of("DSP700_JA_TRANS_RESPONSE_I", 64);
    String[] DSP700_JA_LIMITER_PROC_I = com.briberia.densite.coreconstants.KeyNames.of("DSP700_JA_LIMITER_PROC_I", 64);
    String[] DSP700_JA_BYPASS_I = com.briberia.densite.coreconstants.KeyNames.of("DSP700_JA_BYPASS_I", 64);
}
