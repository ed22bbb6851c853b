// Stand-in for the iControl client's profile window owner: told when the window closes, asked to compare data.
package com.briberia.icontrol.panel.tools.profile;

public interface ProfileOwnerWindow {
	void profileWIndowClosed();

	boolean isEquals(Object outgoingData, Object incomingData);
}
