// Stand-in for the iControl MPEG-TS PAT: the programs of a program association section and their PMT PIDs.
package com.briberia.icontrol.asi.mpegts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PATData implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Program number and the PID of its PMT (the network PID for program 0). */
	public static class Program implements Serializable {
		private static final long serialVersionUID = 1L;

		public int number;
		public int networkPMTPID;
	}

	public int transportStreamId;
	public int version;
	public List programs = new ArrayList();

	public PATData(BitStreamReader r) {
		r.reset();
		r.readInt(8); // table_id
		r.readInt(4);
		int sectionLength = r.readInt(12);
		int end = 3 + sectionLength - 4; // before the CRC
		transportStreamId = r.readInt(16);
		r.readInt(2);
		version = r.readInt(5);
		r.readInt(1 + 8 + 8);
		while (r.getPosition() + 4 <= end) {
			Program p = new Program();
			p.number = r.readInt(16);
			r.readInt(3);
			p.networkPMTPID = r.readInt(13);
			programs.add(p);
		}
	}
}
