// Stand-in for the iControl host's DashItemInfo: only the members the card code calls.
package com.briberia.icontrol.beans;

public class DashItemInfo {
}
