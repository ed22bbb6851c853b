// Stand-in for the iControl client's AES pair control: two channels (level slider and mute), a lock between them.
package com.briberia.icontrol.beans;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class MTAES extends JPanel {
	private static final long serialVersionUID = 1L;

	/** One channel: its level slider and mute check box, and a panel callers add more beans to. */
	public static class Channel extends JPanel {
		private static final long serialVersionUID = 1L;
		private final JPanel layoutPanel = new JPanel();

		Channel(MTSliderH level, MTCheckBox mute) {
			super(new GridLayout(0, 1));
			setOpaque(false);
			layoutPanel.setOpaque(false);
			layoutPanel.setLayout(new BoxLayout(layoutPanel, BoxLayout.X_AXIS));
			add(level);
			layoutPanel.add(mute);
			add(layoutPanel);
		}

		public JPanel getLayoutPanel() {
			return layoutPanel;
		}
	}

	private final Channel[] channels = new Channel[2];

	/** The beans are made and bound by the panel (insertAES); this lays them out. */
	public MTAES(String title, MTSliderH[] levels, MTCheckBox[] mutes, MTBoundBean lock) {
		super(new GridLayout(1, 0));
		setBorder(BorderFactory.createTitledBorder(title));
		for (int i = 0; i < 2; i++) {
			channels[i] = new Channel(levels[i], mutes[i]);
			add(channels[i]);
		}
		if (lock != null) {
			add(lock);
		}
	}

	public Channel getSlider(int i) {
		return channels[i];
	}
}
