// Stand-in for the iControl MPEG-TS descriptor loop: the descriptors of a table entry, by tag.
package com.briberia.icontrol.asi.mpegts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Descriptors implements Serializable {
	private static final long serialVersionUID = 1L;

	/** One descriptor: its tag and data. */
	public static class Descriptor implements Serializable {
		private static final long serialVersionUID = 1L;

		public int tag;
		public byte[] data;
	}

	private final List<Object> all = new ArrayList<>();

	/** Reads a loop of the given length in bytes: tag(8) length(8) data. */
	public Descriptors(BitStreamReader r, int length) {
		int end = r.getPosition() + length;
		while (r.getPosition() + 2 <= end) {
			int tag = r.readInt(8);
			int len = r.readInt(8);
			byte[] d = r.readBytes(Math.min(len, end - r.getPosition()));
			all.add(tag == ServiceDescriptor.TAG ? new ServiceDescriptor(d) : descriptor(tag, d));
		}
		r.skipBytes(end - r.getPosition());
	}

	private static Descriptor descriptor(int tag, byte[] d) {
		Descriptor x = new Descriptor();
		x.tag = tag;
		x.data = d;
		return x;
	}

	/** The descriptors of this tag, or null when there is none. */
	public List getDescriptors(int tag) {
		List<Object> out = new ArrayList<>();
		for (Object o : all) {
			int t = o instanceof ServiceDescriptor ? ServiceDescriptor.TAG : ((Descriptor) o).tag;
			if (t == tag) {
				out.add(o);
			}
		}
		return out.isEmpty() ? null : out;
	}
}
