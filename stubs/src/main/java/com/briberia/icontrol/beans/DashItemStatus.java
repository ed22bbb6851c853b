// Stand-in for the iControl host's DashItemStatus: only the members the card code calls.
package com.briberia.icontrol.beans;

public class DashItemStatus {
}
