// Stand-in for the iControl common file utilities: only the members the card code calls.
package com.briberia.common.util;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FileUtilities {

	private FileUtilities() {
	}

	/** The whole content at the URL; a null URL is a missing file. */
	public static byte[] loadBytes(URL url) throws IOException {
		if (url == null) {
			throw new FileNotFoundException("no resource");
		}
		try (InputStream in = url.openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}
	}
}
