// Stand-in for the iControl host's shared parameter keys: only the members the card code calls.
package com.briberia.icontrol.service;

public interface IC_StringKeys {
	public static final String[] AUD_SILENCE = Keys.of("AUD_SILENCE", 32);

	class Keys {
		static String[] of(String name, int n) {
			String[] a = new String[n];
			for (int i = 0; i < n; i++)
				a[i] = name + "[" + i + "]";
			return a;
		}
	}
}
