// Stand-in for the iControl client panel library (ProfileOwnerWindow): only the members the card code calls.
package com.briberia.icontrol.panel.tools.profile;

public class ProfileOwnerWindow {
}
