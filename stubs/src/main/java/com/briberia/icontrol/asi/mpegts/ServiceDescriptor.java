// Stand-in for the iControl MPEG-TS service descriptor (tag 0x48): service type, provider and service name.
package com.briberia.icontrol.asi.mpegts;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public class ServiceDescriptor implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final int TAG = 0x48;

	public int serviceType;
	public String provider;
	public String name;

	public ServiceDescriptor(byte[] d) {
		BitStreamReader r = new BitStreamReader(d);
		serviceType = r.readInt(8);
		provider = text(r.readBytes(r.readInt(8)));
		name = text(r.readBytes(r.readInt(8)));
	}

	/** Text of a name field; a leading character-table byte (below 0x20) is dropped. */
	private static String text(byte[] b) {
		int from = b.length > 0 && (b[0] & 0xFF) < 0x20 ? 1 : 0;
		return new String(b, from, b.length - from, StandardCharsets.ISO_8859_1);
	}
}
