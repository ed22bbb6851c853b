// Stand-in helper for the iControl host's constant tables: key arrays whose entries are the constant's name, index and suffix.
package com.briberia.densite.coreconstants;

public final class Keys {
	private Keys() {
	}

	/** {name[0], name[1], ...}. */
	public static String[] of(String name, int n) {
		String[] a = new String[n];
		for (int i = 0; i < n; i++)
			a[i] = name + "[" + i + "]";
		return a;
	}

	public static String[] of(String name, String suffix, int n) {
		String[] a = new String[n];
		for (int i = 0; i < n; i++)
			a[i] = name + i + suffix;
		return a;
	}
}
