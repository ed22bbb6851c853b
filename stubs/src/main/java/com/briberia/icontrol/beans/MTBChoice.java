// Stand-in for the iControl client's radio choice bean: one JRadioButton per choice of the key's _INFO; a click sends the choice index.
package com.briberia.icontrol.beans;

import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.JPanel;

public class MTBChoice extends MTBoundBean {
	private static final long serialVersionUID = 1L;

	protected final JPanel buttons = new JPanel(new GridLayout(1, 0));
	private MTChoice[] shown;
	/** The choices' buttons: one selected at a time. */
	private ButtonGroup group = new ButtonGroup();

	public MTBChoice() {
		buttons.setOpaque(false);
		setControl(buttons);
	}

	@Override
	public void updateGui() {
		MTChoice[] ch = info instanceof MTChoiceInfo ? ((MTChoiceInfo) info).choices : null;
		if (ch != null && ch != shown) {
			shown = ch;
			buttons.removeAll();
			group = new ButtonGroup();
			for (int i = 0; i < ch.length; i++) {
				final int index = i;
				AbstractButton b = newButton(String.valueOf(ch[i]));
				b.setFont(MTBeanConstants.fnt10);
				b.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						send(Integer.valueOf(index));
					}
				});
				group.add(b);
				buttons.add(b);
			}
		}
		int v = intOf(value);
		group.clearSelection();
		if (value != null && v >= 0 && v < buttons.getComponentCount()) {
			((AbstractButton) buttons.getComponent(v)).setSelected(true);
		}
	}

	/** The button of one choice: a radio button here. */
	protected AbstractButton newButton(String text) {
		return new JRadioButton(text);
	}

	public void setBorderVisible(boolean visible) {
		applyFramed(visible);
	}

	/** The bean's panels; the first holds the choices in its centre. */
	public JPanel[] getContents() {
		return new JPanel[] { this };
	}

	/** The button of a choice index, or null. */
	public AbstractButton getButton(int index) {
		return index < buttons.getComponentCount() ? (AbstractButton) buttons.getComponent(index) : null;
	}

	@Override
	public void setFramed(boolean framed) {
		applyFramed(framed);
	}
}
