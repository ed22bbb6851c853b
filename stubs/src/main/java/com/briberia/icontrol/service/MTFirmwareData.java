// Stand-in for the iControl host's MTFirmwareData: only the members the card code calls.
package com.briberia.icontrol.service;

public class MTFirmwareData {
    public MTFirmwareData(int a0) { }
    public int actionType;
    public MTFirmwareData(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, int a3) { }
}
