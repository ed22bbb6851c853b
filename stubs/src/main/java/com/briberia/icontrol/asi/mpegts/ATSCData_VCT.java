// Stand-in for the iControl ATSC virtual channel table: the channels of a TVCT/CVCT section.
package com.briberia.icontrol.asi.mpegts;

import java.io.Serializable;
import java.util.Vector;

public class ATSCData_VCT implements Serializable {
	private static final long serialVersionUID = 1L;

	public static class Channel implements Serializable {
		private static final long serialVersionUID = 1L;

		public String channelName;
		public int majorChannelNumber;
		public int minorChannelNumber;
		public int channel_TSID;
		public int program_number;
		public int sourceId;
	}

	public Vector channelsVector = new Vector();

	public ATSCData_VCT(BitStreamReader r) {
		r.reset();
		r.readInt(8); // table_id
		r.readInt(4);
		r.readInt(12); // section_length
		r.readInt(16 + 2 + 5 + 1 + 8 + 8 + 8);
		int n = r.readInt(8);
		for (int i = 0; i < n && r.available() > 32; i++) {
			Channel c = new Channel();
			StringBuilder name = new StringBuilder();
			for (int k = 0; k < 7; k++) {
				char ch = (char) r.readInt(16);
				if (ch != 0) {
					name.append(ch);
				}
			}
			c.channelName = name.toString().trim();
			r.readInt(4);
			c.majorChannelNumber = r.readInt(10);
			c.minorChannelNumber = r.readInt(10);
			r.readInt(8 + 32);
			c.channel_TSID = r.readInt(16);
			c.program_number = r.readInt(16);
			r.readInt(2 + 1 + 1 + 2 + 1 + 3 + 6);
			c.sourceId = r.readInt(16);
			r.readInt(6);
			r.skipBytes(r.readInt(10));
			channelsVector.add(c);
		}
	}
}
