// Stand-in for the iControl host's JPEGImageDecoder: only the members the card code calls.
package com.sun.image.codec.jpeg;

public class JPEGImageDecoder {
    public java.awt.image.BufferedImage decodeAsBufferedImage() { return null; }
}
