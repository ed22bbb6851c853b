// Stand-in for the iControl host's audio downmix keys (AudioDownmixConstants): only the members the card code calls.
package com.briberia.module.audiodownmix.interfaces;

import com.briberia.icontrol.standin.StandInKeys;

public interface AudioDownmixConstants {
	String[] MIX_MODE = StandInKeys.keys("MIX_MODE_", 32, "");
	String[] USER_CONFIG_SEL_I = StandInKeys.keys("USER_CONFIG_SEL_", 32, "_INFO");
	String[] USER_CONFIG_SEL_RCP_I = StandInKeys.keys("USER_CONFIG_SEL_RCP_", 32, "_INFO");
}
