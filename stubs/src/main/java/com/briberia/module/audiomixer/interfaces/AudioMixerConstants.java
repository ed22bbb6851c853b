// Stand-in for the iControl host's AudioMixerConstants: only the members the card code calls.
package com.briberia.module.audiomixer.interfaces;

public interface AudioMixerConstants {
    String[] AUD_MIXER_SHUFFLER = com.briberia.densite.coreconstants.KeyNames.of("AUD_MIXER_SHUFFLER", 64);
    String[] AUD_MIXER_SHUFFLER_I = com.briberia.densite.coreconstants.KeyNames.of("AUD_MIXER_SHUFFLER_I", 64);
    String[] AUD_OP_MODE_KEYS = com.briberia.densite.coreconstants.KeyNames.of("AUD_OP_MODE_KEYS", 64);
    String[] AUD_OP_MODE_KEYS_I = com.briberia.densite.coreconstants.KeyNames.of("AUD_OP_MODE_KEYS_I", 64);
    String[] AUD_LEVEL_SUM_KEYS = com.briberia.densite.coreconstants.KeyNames.of("AUD_LEVEL_SUM_KEYS", 64);
    String[] AUD_LEVEL_SUM_KEYS_I = com.briberia.densite.coreconstants.KeyNames.of("AUD_LEVEL_SUM_KEYS_I", 64);
    String[] AUD_MUTE_MIX_KEYS = com.briberia.densite.coreconstants.KeyNames.of("AUD_MUTE_MIX_KEYS", 64);
    String[] AUD_MUTE_MIX_KEYS_I = com.briberia.densite.coreconstants.KeyNames.of("AUD_MUTE_MIX_KEYS_I", 64);
    String[] AUD_ABUS_SEL_SRC_A_KEYS = com.briberia.densite.coreconstants.KeyNames.of("AUD_ABUS_SEL_SRC_A_KEYS", 64);
    String[] AUD_ABUS_SEL_SRC_A_KEYS_I = com.briberia.densite.coreconstants.KeyNames.of("AUD_ABUS_SEL_SRC_A_KEYS_I", 64);
    String[] AUD_CH_SEL_SRC_A_KEYS = com.briberia.densite.coreconstants.KeyNames.of("AUD_CH_SEL_SRC_A_KEYS", 64);
    String[] AUD_CH_SEL_SRC_A_KEYS_I = com.briberia.densite.coreconstants.KeyNames.of("AUD_CH_SEL_SRC_A_KEYS_I", 64);
    String[] AUD_LVL_SRC_A_KEYS = com.briberia.densite.coreconstants.KeyNames.of("AUD_LVL_SRC_A_KEYS", 64);
    String[] AUD_LVL_SRC_A_KEYS_I = com.briberia.densite.coreconstants.KeyNames.of("AUD_LVL_SRC_A_KEYS_I", 64);
    String[] AUD_ABUS_SEL_SRC_B_KEYS = com.briberia.densite.coreconstants.KeyNames.of("AUD_ABUS_SEL_SRC_B_KEYS", 64);
    String[] AUD_ABUS_SEL_SRC_B_KEYS_I = com.briberia.densite.coreconstants.KeyNames.of("AUD_ABUS_SEL_SRC_B_KEYS_I", 64);
    String[] AUD_CH_SEL_SRC_B_KEYS = com.briberia.densite.coreconstants.KeyNames.of("AUD_CH_SEL_SRC_B_KEYS", 64);
    String[] AUD_CH_SEL_SRC_B_KEYS_I = com.briberia.densite.coreconstants.KeyNames.of("AUD_CH_SEL_SRC_B_KEYS_I", 64);
    String[] AUD_LVL_SRC_B_KEYS = com.briberia.densite.coreconstants.KeyNames.of("AUD_LVL_SRC_B_KEYS", 64);
    String[] AUD_LVL_SRC_B_KEYS_I = com.briberia.densite.coreconstants.KeyNames.of("AUD_LVL_SRC_B_KEYS_I", 64);
}
