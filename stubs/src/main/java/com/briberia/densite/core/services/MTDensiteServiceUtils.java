// Stand-in for the iControl host's service helpers (MTDensiteServiceUtils): only the members the card code calls.
package com.briberia.densite.core.services;

import net.jini.core.entry.Entry;

public class MTDensiteServiceUtils {
	/** The entries of a followed by those of b. */
	public static Entry[] mergeEntries(Entry[] a, Entry[] b) {
		if (a == null)
			return b;
		if (b == null)
			return a;
		Entry[] r = new Entry[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}
}
