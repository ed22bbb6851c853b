// Stand-in for the iControl host's ProfileOwnerWindow: only the members the card code calls.
package com.briberia.icontrol.panel.tools.profile;

public interface ProfileOwnerWindow {
    void profileWIndowClosed();

    boolean isEquals(Object outgoingData, Object incomingData);
}
