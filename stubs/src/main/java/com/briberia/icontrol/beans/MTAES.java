// Stand-in for the iControl client's AES channel pair control: two level sliders with their mutes and the lock status.
package com.briberia.icontrol.beans;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class MTAES extends JPanel {
	private static final long serialVersionUID = 1L;
	private final MTSliderH[] sliders;

	public MTAES(String title, MTSliderH[] sliders) {
		super(new GridLayout(0, 1));
		this.sliders = sliders;
		setBorder(BorderFactory.createTitledBorder(title));
		for (MTSliderH s : sliders) {
			add(s);
		}
	}

	/** The level slider of the pair's first (0) or second (1) channel. */
	public MTSliderH getSlider(int i) {
		return sliders[i];
	}
}
