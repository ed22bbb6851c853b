// Stand-in for the iControl client's AFD substitution dialog: only the members the card code calls; the dialog shows nothing.
package com.briberia.icontrol.panel.tools.afd;

import java.awt.Component;
import javax.swing.JPanel;

public class AFD_ReplacementPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public interface Listener {
		void replacementApply(AFD_ReplacementPanel source, byte[] replacements);

		void replacementDefault(AFD_ReplacementPanel source);

		void replacementPanelClosed(AFD_ReplacementPanel source);
	}

	public void setSubstituteSDHDSupported(boolean supported) {
	}

	public void initialize() {
	}

	public void setListener(Listener listener) {
	}

	public void setReplacement(int[] replacements) {
	}

	public void showDialog(Component parent, String title, int width, int height) {
	}
}
