// Stand-in for the old JDK JPEG codec (com.sun.image.codec.jpeg, gone from today's JDK): hands on to javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.InputStream;

public class JPEGCodec {
	private JPEGCodec() {
	}

	public static JPEGImageDecoder createJPEGDecoder(InputStream in) {
		return new JPEGImageDecoder(in);
	}
}
