// Stand-in for the iControl client's second collapsible multi-menu panel base.
package com.briberia.icontrol.panel;

import com.briberia.icontrol.beans.MTAES;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.beans.MTSliderH;

import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** Keeps its sections in insertion order (buttons) and adds the AES channel pair control. */
public class MultiMenuCollapsablePanel2 extends MultiMenuCollapsablePanel {
	private static final long serialVersionUID = 1L;

	/** The sections in the order they were inserted. */
	protected AccessButton[] buttons = new AccessButton[0];

	@Override
	public AccessButton insertButton(int line, String title, String[] tabNames, int rows, int cols) {
		AccessButton ab = super.insertButton(line, title, tabNames, rows, cols);
		buttons = Arrays.copyOf(buttons, buttons.length + 1);
		buttons[buttons.length - 1] = ab;
		return ab;
	}

	/** Opens the section inserted at that position. */
	public void selectTabIndex(int index) {
		if (index >= 0 && index < buttons.length) {
			buttons[index].setSelected(true);
		}
	}

	/** An item inserted once the panel is built (bound at once, like insertItem). */
	public JComponent insertItem_2(JPanel owner, String paramId, String paramInfoId, int row, int col, int h, int w, int style) {
		return insertItem(owner, paramId, paramInfoId, row, col, h, w, style);
	}

	/**
	 * An AES channel pair: a level slider and a mute check box per channel and the pair's lock
	 * status, each bound to its key and _INFO key. The other arguments are presentation options.
	 */
	public JComponent insertAES(JPanel owner, String title, String level1, String level1Info, String mute1, String mute1Info,
			String level2, String level2Info, String mute2, String mute2Info, String lock, String lockInfo, Object o1, Object o2,
			Object o3, Object o4, Object o5, int row, int col, int h, int w) {
		MTSliderH[] sliders = { bean(new MTSliderH(), level1, level1Info), bean(new MTSliderH(), level2, level2Info) };
		MTAES aes = new MTAES(title, sliders);
		aes.add(bean(new MTCheckBox(), mute1, mute1Info));
		aes.add(bean(new MTCheckBox(), mute2, mute2Info));
		aes.add(bean(new MTLabelStatus(), lock, lockInfo));
		addTo(owner, aes, new MTGridLayoutConstraint(row, col, h, w));
		return aes;
	}

	private <B extends com.briberia.icontrol.beans.MTBoundBean> B bean(B b, String key, String infoKey) {
		b.setParamID(key);
		b.setParamIDInfo(infoKey);
		registerComponent(b);
		follow(b);
		return b;
	}
}
