// Stand-in for the Densite core's audio processing keys: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface AudioProcConstants {
	public static final String[] AUD_CHANNEL_TYPE = Keys.of("AUD_CHANNEL_TYPE", 32);

	class Keys {
		static String[] of(String name, int n) {
			String[] a = new String[n];
			for (int i = 0; i < n; i++)
				a[i] = name + "[" + i + "]";
			return a;
		}
	}
}
