// Stand-in for the iControl host's MTDensiteFrame: only the members the card code calls.
package com.briberia.densite.core.frames;

public class MTDensiteFrame {
    public Object getFrameName() { return null; }
    public void processBundleListener_Module(com.briberia.densite.core.services.MTCardData a0, int a1, java.lang.Object a2) { }
}
