// Stand-in for the iControl host's DashItemInterface: only the members the card code calls.
package com.briberia.icontrol.beans;

public interface DashItemInterface {
}
