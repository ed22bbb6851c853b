// Stand-in for the iControl host's file helpers (FileUtilities): only the members the card code calls.
package com.briberia.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FileUtilities {
	/** The whole content at url; an IOException when it cannot be read (a null url included). */
	public static byte[] loadBytes(URL url) throws IOException {
		if (url == null)
			throw new IOException("no resource");
		InputStream in = url.openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
