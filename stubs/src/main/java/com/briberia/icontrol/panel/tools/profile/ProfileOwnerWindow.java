// Stand-in for the iControl host class ProfileOwnerWindow: only the members the card code calls.
package com.briberia.icontrol.panel.tools.profile;

public interface ProfileOwnerWindow {
    boolean isEquals(Object outgoingData, Object incomingData);

    void profileWIndowClosed();
}
