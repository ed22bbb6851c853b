// Stand-in for the iControl MPEG-TS SDT: the services of a service description section and their descriptors.
package com.briberia.icontrol.asi.mpegts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SDTData implements Serializable {
	private static final long serialVersionUID = 1L;

	public static class Service implements Serializable {
		private static final long serialVersionUID = 1L;

		public int serviceId;
		public int runningStatus;
		public boolean freeCA;
		public Descriptors descriptors;
	}

	public int transportStreamId;
	public int originalNetworkId;
	public List services = new ArrayList();

	public SDTData(BitStreamReader r) {
		r.reset();
		r.readInt(8); // table_id
		r.readInt(4);
		int sectionLength = r.readInt(12);
		int end = 3 + sectionLength - 4;
		transportStreamId = r.readInt(16);
		r.readInt(2 + 5 + 1 + 8 + 8);
		originalNetworkId = r.readInt(16);
		r.readInt(8);
		while (r.getPosition() + 5 <= end) {
			Service s = new Service();
			s.serviceId = r.readInt(16);
			r.readInt(6 + 1 + 1);
			s.runningStatus = r.readInt(3);
			s.freeCA = r.readInt(1) == 1;
			s.descriptors = new Descriptors(r, r.readInt(12));
			services.add(s);
		}
	}
}
