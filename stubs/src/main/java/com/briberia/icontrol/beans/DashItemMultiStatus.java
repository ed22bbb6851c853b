// Stand-in for the iControl host's DashItemMultiStatus: only the members the card code calls.
package com.briberia.icontrol.beans;

public class DashItemMultiStatus {
}
