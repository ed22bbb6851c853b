// Stand-in for the iControl host's DashItemInfo: only the members the card code calls.
package com.briberia.icontrol.beans;

public class DashItemInfo implements DashItemInterface {
    public DashItemInfo(java.lang.String a0, java.lang.String a1, int[] a2) { }
}
