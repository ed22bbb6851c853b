// Stand-in for the iControl host's shared parameter keys: only the members the card code calls.
package com.briberia.icontrol.service;

public interface IC_StringKeys {
	public static final String[] AUD_SILENCE = LEX.keys("AUD_SILENCE", 32);
}
