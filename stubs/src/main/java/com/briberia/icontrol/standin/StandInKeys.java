// Stand-in helper for the iControl host's key tables: builds plain key strings (name + index) and
// the small Integer cache the card code indexes, so constants keep the lengths their callers use.
package com.briberia.icontrol.standin;

public final class StandInKeys {
	private StandInKeys() {
	}

	public static String[] keys(String prefix, int n, String suffix) {
		String[] k = new String[n];
		for (int i = 0; i < n; i++)
			k[i] = prefix + i + suffix;
		return k;
	}

	public static String[][] table(String prefix, int n, int m) {
		String[][] t = new String[n][];
		for (int i = 0; i < n; i++)
			t[i] = keys(prefix + i + "_", m, "");
		return t;
	}

	public static Integer[] ints(int n) {
		Integer[] v = new Integer[n];
		for (int i = 0; i < n; i++)
			v[i] = Integer.valueOf(i);
		return v;
	}
}
