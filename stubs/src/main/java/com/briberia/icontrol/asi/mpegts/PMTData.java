// Stand-in for the iControl MPEG-TS PMT: program number, PCR PID, descriptors and elementary streams of a program map section.
package com.briberia.icontrol.asi.mpegts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PMTData implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final int CA_TAG = 0x09;

	/** An elementary stream: stream type, PID and descriptors. */
	public static class ES implements Serializable {
		private static final long serialVersionUID = 1L;

		public int streamType;
		public int esPID;
		public Descriptors descriptors;
	}

	/** Program number. */
	public int id;
	public int version;
	public int pcrPid;
	public Descriptors programDescriptors;
	public Vector elementaryStreams = new Vector();

	public PMTData(BitStreamReader r) {
		r.reset();
		r.readInt(8); // table_id
		r.readInt(4);
		int sectionLength = r.readInt(12);
		int end = 3 + sectionLength - 4;
		id = r.readInt(16);
		r.readInt(2);
		version = r.readInt(5);
		r.readInt(1 + 8 + 8 + 3);
		pcrPid = r.readInt(13);
		r.readInt(4);
		programDescriptors = new Descriptors(r, r.readInt(12));
		while (r.getPosition() + 5 <= end) {
			ES es = new ES();
			es.streamType = r.readInt(8);
			r.readInt(3);
			es.esPID = r.readInt(13);
			r.readInt(4);
			es.descriptors = new Descriptors(r, r.readInt(12));
			elementaryStreams.add(es);
		}
	}

	/** The CA system ids of the program's CA descriptors (empty when clear). */
	public List getCA() {
		List<Integer> ids = new ArrayList<>();
		List ca = programDescriptors.getDescriptors(CA_TAG);
		if (ca != null) {
			for (Object o : ca) {
				byte[] d = ((Descriptors.Descriptor) o).data;
				if (d.length >= 2) {
					ids.add(((d[0] & 0xFF) << 8) | (d[1] & 0xFF));
				}
			}
		}
		return ids;
	}
}
