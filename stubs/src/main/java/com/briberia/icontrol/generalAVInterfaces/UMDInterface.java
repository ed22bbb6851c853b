// Stand-in for the iControl host's UMDInterface: the label calls the card proxies answer.
package com.briberia.icontrol.generalAVInterfaces;

/** A device whose connected source labels feed under-monitor displays. */
public interface UMDInterface {
    String getConnectedLabel(int destination, int levelID);

    String[] getConnectedLabels(int levelID);
}
