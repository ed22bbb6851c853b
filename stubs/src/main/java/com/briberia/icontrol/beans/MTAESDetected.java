// Stand-in for the iControl client's AES group detection row: one colour box per group key.
package com.briberia.icontrol.beans;

import java.awt.GridLayout;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class MTAESDetected extends JPanel {
	private static final long serialVersionUID = 1L;
	private final Hashtable beans = new Hashtable();

	public MTAESDetected(String title) {
		super(new GridLayout(1, 0));
		setBorder(BorderFactory.createTitledBorder(title));
	}

	public void addBean(String key, MTColorBoxStatus box) {
		beans.put(key, box);
		add(box);
	}

	/** The colour boxes by key. */
	public Hashtable getBeans() {
		return beans;
	}
}
