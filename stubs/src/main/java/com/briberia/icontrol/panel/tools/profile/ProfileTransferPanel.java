// Stand-in for the iControl client's profile transfer window: a plain dialog over the card's proxy.
package com.briberia.icontrol.panel.tools.profile;

import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTGenericAccess;

import javax.swing.JDialog;

public class ProfileTransferPanel extends JDialog {
	private static final long serialVersionUID = 1L;
	private final ProfileOwnerWindow owner;
	private Integer[] profiles = new Integer[0];
	private String[] names = new String[0];
	private boolean compare, compareExtra;

	public ProfileTransferPanel(MTGenericAccess proxy, String cardName, boolean modal, ProfileOwnerWindow owner, MTFirmwareData firmware) {
		setTitle(cardName + " profiles");
		this.owner = owner;
	}

	public void setProfilesList(Integer[] profiles, String[] names) {
		this.profiles = profiles;
		this.names = names;
	}

	public void setCompare(boolean compare) {
		this.compare = compare;
	}

	public void setCompareExtraParameters(boolean compareExtra) {
		this.compareExtra = compareExtra;
	}

	/** Closes the window and tells its owner. */
	public void exit() {
		dispose();
		owner.profileWIndowClosed();
	}

	/** Whether two profile contents are the same (arrays compared element by element). */
	public static boolean isContentEquals(Object a, Object b) {
		return java.util.Arrays.deepEquals(new Object[] { a }, new Object[] { b });
	}

	/** Whether the user may pick the destination profile (the stand-in offers none). */
	public void setChangeDestinationAllowed(boolean allowed) {
	}
}
