// Stand-in for the iControl host's XVP3901LoggerStructure: only the members the card code calls.
package com.briberia.feature.loudnesslogger;

public class XVP3901LoggerStructure implements LoudnessLoggerFeature.LoudnessMessagesHandler {
    public int getReceptionOpcode(int opc) { return 0; }
    public XVP3901LoggerStructure(java.lang.String token) { }
}
