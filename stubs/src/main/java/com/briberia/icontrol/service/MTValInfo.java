// Stand-in for the iControl host's MTValInfo: only the members the card code calls.
package com.briberia.icontrol.service;

public class MTValInfo {
    public MTValInfo(java.lang.String a0, int a1, int a2) { }
}
