// Stand-in for the iControl host's feature class VideoFormat: only the members the card code calls.
package com.briberia.feature.fingerprint.common;

public class VideoFormat {
}
