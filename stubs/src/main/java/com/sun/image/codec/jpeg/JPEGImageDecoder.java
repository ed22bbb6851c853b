// Stand-in for the old JDK JPEG decoder (com.sun.image.codec.jpeg): decodes through javax.imageio.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class JPEGImageDecoder {
	private final InputStream in;

	JPEGImageDecoder(InputStream in) {
		this.in = in;
	}

	/** The decoded image; an IOException when the stream holds no image ImageIO can read. */
	public BufferedImage decodeAsBufferedImage() throws IOException {
		BufferedImage img = ImageIO.read(in);
		if (img == null) {
			throw new IOException("not a JPEG image");
		}
		return img;
	}
}
