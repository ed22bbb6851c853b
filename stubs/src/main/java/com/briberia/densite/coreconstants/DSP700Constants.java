// Stand-in for the iControl host's DSP700Constants: only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.standin.StandInKeys;

public interface DSP700Constants {
    String[] DSP700_JA_PRESET_LIST = new String[64];
    String[] JA_PRESET_LOAD_SAVE_INFO = new String[64];
    String[] DSP700_JA_CURRENT_PRESET_I = new String[64];
    String[] JA_PRESETS = new String[64];
    String[] DSP700_RATIO_TABLE = new String[64];
    String[] DSP700_PRESETS = new String[64];
    String[] DSP700_AGC = new String[64];
    String[] DSP700_AGC_RATIO_CTRL_INFO = new String[64];
    String[] DSP700_PEQ_FREQ_INFO = new String[64];
    String[] DSP700_PEQ_GAIN_INFO = new String[64];
    String[] DSP700_PEQ_BW_INFO = new String[64];
    String[] DSP700_AGC_ATTACK_INFO = new String[64];
    String[] DSP700_AGC_RELEASE_INFO = new String[64];
    String[] DSP700_AGC_THRESH_INFO = new String[64];
    String[] DSP700_AGC_LIMITER_THRESH_INFO = new String[64];
    String[] DSP700_AGC_SOFT_CLIP_THRESH_INFO = new String[64];
    String[] DSP700_MB_LEVEL_INFO = new String[64];
    String[] DSP700_JA_INPUT_GAIN_I = new String[64];
    String[] DSP700_JA_ZERO_GAIN_ZONE_I = new String[64];
    String[] DSP700_JA_ZERO_GAIN_ZONE_B_I = new String[64];
    String[] DSP700_JA_MAX_GAIN_I = new String[64];
    String[] DSP700_JA_RELEASE_TIME_I = new String[64];
    String[] DSP700_JA_TRANS_MAX_GAIN_I = new String[64];
    String[] DSP700_JA_TRANS_RESPONSE_I = new String[64];
    String[] DSP700_JA_LIMITER_PROC_I = new String[64];
    String[] DSP700_JA_BYPASS_I = new String[64];
}
