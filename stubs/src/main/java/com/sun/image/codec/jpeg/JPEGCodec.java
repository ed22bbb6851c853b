// Stand-in for the iControl host's JPEGCodec: only the members the card code calls.
package com.sun.image.codec.jpeg;

public class JPEGCodec {
    public static com.sun.image.codec.jpeg.JPEGImageDecoder createJPEGDecoder(java.io.ByteArrayInputStream a0) { return null; }
}
