// Stand-in for the iControl client's check box bean: value 1 is checked (choice 1 of the _INFO), 0 unchecked.
package com.briberia.icontrol.beans;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class MTCheckBox extends MTBoundBean {
	private static final long serialVersionUID = 1L;

	protected final JCheckBox check = new JCheckBox();
	private boolean filling;

	public MTCheckBox() {
		check.setFont(MTBeanConstants.fnt10);
		check.setOpaque(false);
		setControl(check);
		check.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (!filling) {
					send(Integer.valueOf(check.isSelected() ? 1 : 0));
				}
			}
		});
	}

	@Override
	public void updateGui() {
		filling = true;
		try {
			if (value != null) {
				check.setSelected(intOf(value) == 1);
			}
		} finally {
			filling = false;
		}
	}

	public boolean isSelected() {
		return check.isSelected();
	}

	/** A user's click: shown and sent to the proxy. */
	public void setSelected(boolean selected) {
		check.setSelected(selected);
	}

	/** The text beside the box. */
	public void setDescription(String text) {
		check.setText(text);
	}

	public JCheckBox getCheckBox() {
		return check;
	}

	public void addItemListener(ItemListener l) {
		check.addItemListener(l);
	}

	public void removeItemListener(ItemListener l) {
		check.removeItemListener(l);
	}


	public void setCheckOpaque(boolean opaque) {
		check.setOpaque(opaque);
	}

	public void setEnable(boolean enabled) {
		setBeanEnabled(enabled);
	}
}
