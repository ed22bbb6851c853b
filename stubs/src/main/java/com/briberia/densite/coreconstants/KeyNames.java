// Stand-in helper for the Densite core's key tables: n keys named after their table.
package com.briberia.densite.coreconstants;

public final class KeyNames {
	private KeyNames() {
	}

	/** {name0, name1, ...}: distinct keys, as the tables the card code indexes. */
	public static String[] of(String name, int n) {
		String[] a = new String[n];
		for (int i = 0; i < n; i++) {
			a[i] = name + i;
		}
		return a;
	}
}
