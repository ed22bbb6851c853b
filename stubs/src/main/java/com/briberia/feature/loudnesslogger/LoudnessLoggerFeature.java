// Stand-in for the iControl host's LoudnessLoggerFeature: only the members the card code calls.
package com.briberia.feature.loudnesslogger;

public interface LoudnessLoggerFeature {
    public interface ServiceInfoProvider {
    }
    public interface LoudnessMessagesHandler {
        default boolean shouldHandle(int a0) { return false; }
    default boolean decode(int a0, byte[] a1) { return false; }
}
}
