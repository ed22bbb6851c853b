// Stand-in for the iControl client's button choice bean: one JButton per choice of the key's _INFO; a click sends the choice index.
package com.briberia.icontrol.beans;

import javax.swing.AbstractButton;
import javax.swing.JButton;

/** The choice bean of MTBChoice, with push buttons instead of radio buttons. */
public class MTButtonChoice extends MTBChoice {
	private static final long serialVersionUID = 1L;

	@Override
	protected AbstractButton newButton(String text) {
		return new JButton(text);
	}
}
