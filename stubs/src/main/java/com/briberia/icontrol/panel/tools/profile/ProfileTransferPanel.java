// Stand-in for the iControl client's profile transfer window: only the members the card code calls.
package com.briberia.icontrol.panel.tools.profile;

import com.briberia.icontrol.service.MTFirmwareData;
import javax.swing.JDialog;

public class ProfileTransferPanel extends JDialog {
	private static final long serialVersionUID = 1L;
	private final ProfileOwnerWindow owner;

	public ProfileTransferPanel(Object proxy, String cardName, boolean modal, ProfileOwnerWindow owner, MTFirmwareData firmware) {
		setTitle(cardName);
		this.owner = owner;
	}

	public void setProfilesList(Integer[] ids, String[] texts) {
	}

	public void setCompareExtraParameters(boolean compare) {
	}

	public void setCompare(boolean compare) {
	}

	public void exit() {
		dispose();
		owner.profileWIndowClosed();
	}
}
