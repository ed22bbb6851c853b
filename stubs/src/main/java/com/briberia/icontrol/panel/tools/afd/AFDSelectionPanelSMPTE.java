// Stand-in for the iControl client's AFD selection dialog: only the members the card code calls; the dialog shows nothing.
package com.briberia.icontrol.panel.tools.afd;

import java.awt.Component;
import javax.swing.JPanel;

public class AFDSelectionPanelSMPTE extends JPanel {
	private static final long serialVersionUID = 1L;

	public interface Listener {
		void afdApply(AFDSelectionPanelSMPTE source);
	}

	private int realSelectedIndex = -1;

	public AFDSelectionPanelSMPTE(boolean isSD) {
	}

	public void setAFDSelectionListener(Listener listener) {
	}

	public void showDialog(Component parent, String title, int selected, int width, int height) throws java.rmi.RemoteException {
	}

	public int getArmedPanelIndex() {
		return -1;
	}

	public int getRealSelectedIndex() {
		return realSelectedIndex;
	}

	public void setRealSelectedIndex(int index) {
		realSelectedIndex = index;
	}

	public void cleanUp() {
	}

    public void refreshSelectedIndex() { }
}
