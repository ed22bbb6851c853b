// Stand-in for the iControl host's XVPLoudnessLoggerFeature: only the members the card code calls.
package com.briberia.feature.loudnesslogger;

public class XVPLoudnessLoggerFeature implements LoudnessLoggerFeature {
    public void clean() { }
    public java.util.List<byte[]> getInitializationCommands() { return null; }
    public com.briberia.feature.loudnesslogger.XVP3901LoggerStructure getMessageHandler() { return null; }
    public String getServiceToken() { return serviceToken; }
    private String serviceToken;
    public XVPLoudnessLoggerFeature(int a0, Object a1, com.briberia.feature.loudnesslogger.LoudnessLoggerFeature.LoudnessMessagesHandler a2, java.lang.String a3, java.lang.String a4, Object a5) { }
}
