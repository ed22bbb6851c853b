// Stand-in for the iControl host's AudioMixerConstants: only the members the card code calls.
package com.briberia.module.audiomixer.interfaces;

public interface AudioMixerConstants {
    String[] AUD_MIXER_SHUFFLER = new String[64];
    String[] AUD_MIXER_SHUFFLER_I = new String[64];
    String[] AUD_OP_MODE_KEYS = new String[64];
    String[] AUD_OP_MODE_KEYS_I = new String[64];
    String[] AUD_LEVEL_SUM_KEYS = new String[64];
    String[] AUD_LEVEL_SUM_KEYS_I = new String[64];
    String[] AUD_MUTE_MIX_KEYS = new String[64];
    String[] AUD_MUTE_MIX_KEYS_I = new String[64];
    String[] AUD_ABUS_SEL_SRC_A_KEYS = new String[64];
    String[] AUD_ABUS_SEL_SRC_A_KEYS_I = new String[64];
    String[] AUD_CH_SEL_SRC_A_KEYS = new String[64];
    String[] AUD_CH_SEL_SRC_A_KEYS_I = new String[64];
    String[] AUD_LVL_SRC_A_KEYS = new String[64];
    String[] AUD_LVL_SRC_A_KEYS_I = new String[64];
    String[] AUD_ABUS_SEL_SRC_B_KEYS = new String[64];
    String[] AUD_ABUS_SEL_SRC_B_KEYS_I = new String[64];
    String[] AUD_CH_SEL_SRC_B_KEYS = new String[64];
    String[] AUD_CH_SEL_SRC_B_KEYS_I = new String[64];
    String[] AUD_LVL_SRC_B_KEYS = new String[64];
    String[] AUD_LVL_SRC_B_KEYS_I = new String[64];
}
