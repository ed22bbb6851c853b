// Stand-in for the iControl host's loudness logger keys (LoudnessControlConstants): only the members the card code calls.
package com.briberia.feature.loudnesslogger.interfaces;

public interface LoudnessControlConstants {
}
