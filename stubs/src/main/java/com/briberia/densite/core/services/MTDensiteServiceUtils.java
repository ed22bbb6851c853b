// Stand-in for the iControl host's service helpers: only the members the card code calls.
package com.briberia.densite.core.services;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.jini.core.entry.Entry;

public final class MTDensiteServiceUtils {
	private MTDensiteServiceUtils() {
	}

	/** The classes of both lists, each once, the first list's first. */
	public static Class<?>[] mergeClasses(Class<?>[] first, Class<?>[] second) {
		List<Class<?>> all = new ArrayList<Class<?>>();
		for (Class<?>[] list : Arrays.asList(first, second)) {
			if (list == null) {
				continue;
			}
			for (Class<?> c : list) {
				if (c != null && !all.contains(c)) {
					all.add(c);
				}
			}
		}
		return all.toArray(new Class<?>[all.size()]);
	}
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
