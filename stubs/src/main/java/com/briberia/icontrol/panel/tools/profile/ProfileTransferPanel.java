// Stand-in for the iControl client panel library (ProfileTransferPanel): only the members the card code calls.
package com.briberia.icontrol.panel.tools.profile;

public class ProfileTransferPanel {
}
