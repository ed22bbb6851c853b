// Stand-in for the iControl client's combo box bean: the choices of a key's _INFO, the selected index as its value.
package com.briberia.icontrol.beans;

import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class MTComboBox extends MTBoundBean {
	private static final long serialVersionUID = 1L;

	protected final JComboBox<String> combo = new JComboBox<>();
	private boolean filling;

	public MTComboBox() {
		combo.setFont(MTBeanConstants.fnt10);
		setControl(combo);
		combo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED && !filling) {
					send(Integer.valueOf(combo.getSelectedIndex()));
				}
			}
		});
	}

	@Override
	public void updateGui() {
		filling = true;
		try {
			if (info instanceof MTChoiceInfo) {
				MTChoice[] ch = ((MTChoiceInfo) info).choices;
				int n = ch == null ? 0 : ch.length;
				boolean same = combo.getItemCount() == n;
				for (int i = 0; same && i < n; i++) {
					same = String.valueOf(ch[i]).equals(combo.getItemAt(i));
				}
				if (!same) {
					combo.removeAllItems();
					for (int i = 0; i < n; i++) {
						combo.addItem(String.valueOf(ch[i]));
					}
				}
			}
			int i = intOf(value);
			if (value != null && i >= 0 && i < combo.getItemCount()) {
				combo.setSelectedIndex(i);
			}
		} finally {
			filling = false;
		}
	}

	/** How long the host waits for the card's answer to a change (the stand-in does not wait). */
	public void setTimeoutMillis(int millis) {
	}

	/** Disabled choices show greyed (the stand-in lists every choice). */
	public void setEnableDisableMode() {
	}

	/** The choice list is shown whole, so the index sent is already the value the service maps. */
	public void setSendMappedValueToService(boolean mapped) {
	}

	public JComboBox<String> getComboBox() {
		return combo;
	}

	public int getSelectedIndex() {
		return combo.getSelectedIndex();
	}

	/** A user's selection: shown and sent to the proxy. */
	public void setSelectedIndex(int index) {
		combo.setSelectedIndex(index);
	}

	public void addItemListener(ItemListener l) {
		combo.addItemListener(l);
	}

	public void removeItemListener(ItemListener l) {
		combo.removeItemListener(l);
	}

	@Override
	public void setFramed(boolean framed) {
		applyFramed(framed);
	}
}
