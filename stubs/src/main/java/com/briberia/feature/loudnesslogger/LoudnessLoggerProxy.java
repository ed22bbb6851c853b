// Stand-in for the iControl host's feature class LoudnessLoggerProxy: only the members the card code calls.
package com.briberia.feature.loudnesslogger;

public class LoudnessLoggerProxy {
}
