// Stand-in for the iControl host's RoutingSwitcherInterface: the routing calls the card proxies answer.
package com.briberia.icontrol.generalAVInterfaces;

import com.briberia.icontrol.service.ParameterException;
import java.rmi.RemoteException;

/** A device seen as a routing switcher: levels, sources, destinations and crosspoints. */
public interface RoutingSwitcherInterface {
    void connectCrossPoint(int[] level, int source, int[] destination) throws RemoteException, ParameterException;

    int[][] getAllCrossPointsStatus();

    int[] getConnectedDestinations(int level, int source);

    int getConnectedSource(int level, int destination);

    String getDestinationLabel(int level, int index);

    String[][] getDestinationLabels();

    String[] getDestinationLabels(int level);

    String getLevelLabel(int index);

    String[] getLevelLabels();

    int[][] getMatrixLayout();

    String getRoutingSwitcherName();

    String getSourceLabel(int level, int index);

    String[][] getSourceLabels();

    String[] getSourceLabels(int level);

    boolean testCrossPointConnection(int level, int source, int destination);

    String getDeviceStatus();

    void setDestinationLabel(int level, int dest, String label);

    void setSourceLabel(int level, int source, String label);

    String[] getDestAliases(int levelId, int dest);

    String[] getSrcAliases(int levelId, int src);

    void connectFreeSource(int levelId, int dest);
}
