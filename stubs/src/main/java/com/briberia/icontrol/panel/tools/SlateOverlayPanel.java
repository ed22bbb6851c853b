// Stand-in for the iControl client's slate/overlay text preview: only the members the card code calls.
package com.briberia.icontrol.panel.tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** A text area showing a slate (type 1) or an overlay (type 0) text. */
public class SlateOverlayPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private final JTextArea text = new JTextArea();
	private final int type;
	private int overlayPosition;

	public SlateOverlayPanel(int type, double[] gap, Font font) {
		super(new BorderLayout());
		this.type = type;
		text.setFont(font);
		add(text, BorderLayout.CENTER);
	}

	public void init(String s) {
		text.setText(s);
	}

	public JTextComponent getTextComponent() {
		return text;
	}

	public void refreshText() {
		text.repaint();
	}

	public void setSlateBackgroundColor(Color c) {
		text.setBackground(c);
	}

	public void setOverlayPosition(int pos) {
		overlayPosition = pos;
	}

	public void cleanUp() {
		removeAll();
	}

	/** Told the text the user confirmed in a dialog. */
	public interface Listener {
		void setText(SlateOverlayDialog source, String text);
	}

	/** Edits the text of a panel; OK hands it to the listener. */
	public static class SlateOverlayDialog extends JDialog {
		private static final long serialVersionUID = 1L;
		private final SlateOverlayPanel panel;

		public SlateOverlayDialog(Component owner, SlateOverlayPanel panel, String title, boolean modal, final Listener l) {
			super(SwingUtilities.getWindowAncestor(owner), title);
			setModal(modal);
			this.panel = panel;
			getContentPane().add(panel, BorderLayout.CENTER);
			JButton ok = new JButton("OK");
			ok.addActionListener(e -> {
				l.setText(this, panel.getTextComponent().getText());
				setVisible(false);
			});
			getContentPane().add(ok, BorderLayout.SOUTH);
		}

		public SlateOverlayPanel getSlateOverlayPanel() {
			return panel;
		}
	}
}
